/*
 * Checks a hand-built CombinedContext in which a dispatcher wraps a job, which wraps a name. The
 * tests cover lookup by key, fold order, toString, minusKey and equality.
 */
package coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private val name = CoroutineName("calc")
    private val job = Job()
    private val dispatcher = Dispatchers.Unconfined
    private val context = CombinedContext(dispatcher, CombinedContext(job, name))

    @Test
    fun getFindsEachElementAndFoldVisitsInnermostFirst() {
        assertSame(name, context[CoroutineName])
        assertSame(job, context[Job])
        // The name sits innermost, so fold reaches it first and the outer dispatcher last;
        // toString lists the elements in the same order.
        assertEquals(listOf<Any>(name, job, dispatcher), context.fold(listOf<Any>()) { acc, e -> acc + e })
        assertEquals("[$name, $job, $dispatcher]", context.toString())
    }

    @Test
    fun minusKeyDropsOneElementAndKeepsTheRest() {
        val noJob = context.minusKey(Job)
        assertNull(noJob[Job])
        assertEquals(CombinedContext(dispatcher, name), noJob)
        // Removing two of the three keys leaves the remaining element itself rather than a
        // wrapper, and removing a key that is absent returns the same instance.
        assertSame(name, context.minusKey(ContinuationInterceptor).minusKey(Job))
        assertSame(dispatcher, CombinedContext(dispatcher, name).minusKey(CoroutineName))
        assertSame(context, context.minusKey(CoroutineExceptionHandler))
    }

    @Test
    fun equalityIgnoresOrderButNotSize() {
        // The same three elements nested in another order are equal, while a context with a
        // missing element or a different Job instance is not.
        assertEquals(context, CombinedContext(name, CombinedContext(job, dispatcher)))
        assertEquals(context.hashCode(), context.hashCode())
        assertNotEquals(context, CombinedContext(dispatcher, name))
        assertNotEquals(context, CombinedContext(dispatcher, CombinedContext(Job(), name)))
    }
}
