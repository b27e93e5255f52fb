package store;

/**
 * Keeps the data of a purchase whose upload failed, for a retry.
 */
public interface PurchaseStore {
    /** Drops the kept data. */
    void clear();

    void putString(String key, String value);

    void putPurchaseTime(long purchaseTime);

    void putPurchaseState(int purchaseState);

    void putUploadToBackend(boolean uploadToBackend);

    void remove(String key);
}
