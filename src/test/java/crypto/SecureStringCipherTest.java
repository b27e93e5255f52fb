/*
 * Round-trips text through SecureStringCipher, using the key from CipherKeyStore. It checks that
 * ciphertext without an IV prefix is still read with the fixed IV, and that input which fails to
 * decrypt yields an empty string rather than an exception.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureStringCipherTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void encryptThenDecryptGivesTheTextBack() {
    SecureStringCipher cipher = new SecureStringCipher(context);
    String encrypted = cipher.encrypt("pro_sku;token-1");
    assertNotEquals("pro_sku;token-1", encrypted);
    // Two encryptions of the same text differ, so encryption is not deterministic.
    assertNotEquals(encrypted, cipher.encrypt("pro_sku;token-1"));
    assertEquals("pro_sku;token-1", cipher.decrypt(encrypted));
  }

  @Test
  public void dataWithoutIvPrefixDecryptsWithTheFixedIv() throws Exception {
    Cipher fixed = Cipher.getInstance("AES/GCM/NoPadding");
    // The fixed IV is the first 12 bytes of the UTF-8 transformation name, used with a 128-bit
    // tag. The output is URL-safe Base64 with no IV in front.
    fixed.init(Cipher.ENCRYPT_MODE, CipherKeyStore.loadKey(context).secretKey,
        new GCMParameterSpec(128, "AES/GCM/NoPadding".getBytes(StandardCharsets.UTF_8), 0, 12));
    String old = Base64.encodeToString(
        fixed.doFinal("pro_sku".getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE);
    assertEquals("pro_sku", new SecureStringCipher(context).decrypt(old));
  }

  @Test
  public void garbageDecryptsToEmpty() {
    assertEquals("", new SecureStringCipher(context).decrypt("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"));
  }
}
