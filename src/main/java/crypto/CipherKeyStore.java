/*
 * Gets the app's AES key from the platform keystore, generating it under a fixed alias the first
 * time and wrapping it in a CipherKeyHolder. Any failure, and any device older than API 23, yields
 * null, so callers must handle a missing key.
 */
package crypto;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import devicekeystore.DeviceKeyStoreProvider;

/** Keeps the app's AES key in the device keystore, creating it on first use. */
public final class CipherKeyStore {
  private static final String PROVIDER = "AndroidKeyStore";
  private static final String ALIAS = "MathFactorKey";

  public static CipherKeyHolder loadKey(Context context) {
    // KeyGenParameterSpec, used below, exists only from API 23 on.
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return null;
    }
    try {
      if(Security.getProvider(PROVIDER) == null) {
        // Only where the platform has no device keystore (the JVM test host).
        Security.addProvider(new DeviceKeyStoreProvider());
      }
      KeyStore keyStore = KeyStore.getInstance(PROVIDER);
      // A keystore must be loaded before it can be read; the device keystore takes no input
      // stream, so null is passed.
      keyStore.load(null);
      if(!keyStore.containsAlias(ALIAS)) {
        // The key is generated inside the keystore and bound to GCM with no padding, for both
        // encryption and decryption.
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER);
        generator.init(new KeyGenParameterSpec.Builder(ALIAS,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build());
        generator.generateKey();
      }
      return new CipherKeyHolder((SecretKey) keyStore.getKey(ALIAS, null));
    } catch(GeneralSecurityException | IOException e) {
      Log.w("SecurityKey", e);
      return null;
    }
  }
}
