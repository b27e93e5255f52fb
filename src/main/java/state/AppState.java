package state;

/**
 * The app's purchase state, restored at launch from the encrypted "PurchaseSku" preference.
 * Globals extends this class, so its fields are the same values under both names.
 */
public class AppState {

    /** The purchased product id; null while nothing was bought. */
    public static String purchaseSku;

    /** True when the stored record has an empty purchase token. */
    public static boolean purchaseMissing;

    /** True while a purchase record still has to be uploaded to the database. */
    public static boolean uploadToBackend;

    /** True while no purchase is active: the screens show native ads. */
    public static boolean freeVersion = true;
}
