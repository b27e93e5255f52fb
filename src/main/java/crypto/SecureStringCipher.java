/*
 * Encrypts strings to URL-safe Base64 and decrypts them back, using the key holder that
 * CipherKeyStore.loadKey returns for the stored context and the Cipher that holder builds.
 * Encryption puts the cipher's IV in front of the ciphertext when it has one. Decryption first
 * tries to read such an IV prefix and otherwise uses the holder's own decrypt cipher. Both methods
 * return an empty string when no key loads or a GeneralSecurityException occurs.
 */
package crypto;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

public final class SecureStringCipher {
  public static SecureStringCipher instance;
  public final Context context;
  public final CipherKeyStore keyStore;

  public SecureStringCipher(Context context) {
    this.context = context;
    keyStore = new CipherKeyStore();
  }

  public final String decrypt(String encryptedData) {
    String original = null;
    CipherKeyHolder key = CipherKeyStore.loadKey(context);
    if(key != null) {
      try {
        Cipher cipher = key.createCipher(Cipher.DECRYPT_MODE);
        byte[] input = Base64.decode(encryptedData, Base64.URL_SAFE);
        byte[] decrypted = null;
        byte[] fixedIv = cipher.getIV();
        // The prefix is tried only when the holder's cipher reports an IV and the input can hold
        // that many IV bytes plus the 16-byte GCM tag; for example, a 12-byte IV needs at least 28
        // input bytes.
        if(fixedIv != null && input.length >= fixedIv.length + 16) {
          try {
            Cipher ivCipher = Cipher.getInstance(cipher.getAlgorithm());
            // The first fixedIv.length input bytes become the IV, and the remaining bytes are the
            // ciphertext plus its tag.
            ivCipher.init(Cipher.DECRYPT_MODE, key.secretKey,
                new GCMParameterSpec(128, input, 0, fixedIv.length));
            decrypted = ivCipher.doFinal(input, fixedIv.length, input.length - fixedIv.length);
          } catch(AEADBadTagException e) {
            // Data written with the fixed IV carries no IV prefix.
            decrypted = null;
          }
        }
        // Reached when no prefix was tried or its tag check failed; the whole input is then
        // decrypted with the holder's cipher.
        if(decrypted == null) {
          decrypted = cipher.doFinal(input);
        }
        original = new String(decrypted, StandardCharsets.UTF_8);
      } catch(GeneralSecurityException e) {
        Log.w("SecurityKey", e);
      }
    }
    return (original == null) ? "" : original;
  }

  public final String encrypt(String data) {
    String encryptedData = null;
    CipherKeyHolder key = CipherKeyStore.loadKey(context);
    if(key != null) {
        try {
            Cipher cipher = key.createCipher(Cipher.ENCRYPT_MODE);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] iv = cipher.getIV();
            // The IV goes in front of the ciphertext so that decrypt can read it back from the
            // same offsets.
            if(iv != null) {
                byte[] combined = new byte[iv.length + encrypted.length];
                System.arraycopy(iv, 0, combined, 0, iv.length);
                System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
                encrypted = combined;
            }
            encryptedData = Base64.encodeToString(encrypted, Base64.URL_SAFE);
        } catch(GeneralSecurityException e) {
            Log.w("SecurityKey", e);
        }
    }
    return (encryptedData == null) ? "" : encryptedData;
  }
}
