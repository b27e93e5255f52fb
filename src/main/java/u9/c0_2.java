package u9;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The background dispatcher: IO threads, one task at a time, in the order they were started. */
public final class c0_2 {

    public static final CoroutineDispatcher b = Dispatchers.getIO().limitedParallelism(1);
}
