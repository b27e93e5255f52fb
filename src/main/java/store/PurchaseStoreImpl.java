/*
 * Keeps the retry data as separate SharedPreferences entries under fixed keys. Each put is its own
 * apply(), while clear() removes all four keys in one edit.
 */
package store;

import android.content.SharedPreferences;

/**
 * Keeps the retry data in the preferences that PurchaseRecorder and LoadUserContextUseCase read.
 */
public final class PurchaseStoreImpl implements PurchaseStore {
    /**
     * The keys that clear() removes. OrderId has no setter of its own and is written through
     * putString.
     */
    private static final String[] KEYS = {"UploadToBackend", "OrderId", "PurchaseTime", "PurchaseState"};

    public final SharedPreferences preferences;

    public PurchaseStoreImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void clear() {
        // A single editor, so the four removals are applied together.
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void putPurchaseTime(long purchaseTime) {
        // The typed puts use the same names as KEYS, so clear() removes what they write.
        preferences.edit().putLong("PurchaseTime", purchaseTime).apply();
    }

    @Override
    public void putPurchaseState(int purchaseState) {
        preferences.edit().putInt("PurchaseState", purchaseState).apply();
    }

    @Override
    public void putUploadToBackend(boolean uploadToBackend) {
        preferences.edit().putBoolean("UploadToBackend", uploadToBackend).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
