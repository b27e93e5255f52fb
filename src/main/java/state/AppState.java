package state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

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

    /** Runs the block in the context and returns its result (kotlinx withContext). */
    @SuppressWarnings("unchecked")
    public static Object withContext(CoroutineContext context, Function2 block, Continuation completion) {
        return BuildersKt.withContext(context, block, completion);
    }
}
