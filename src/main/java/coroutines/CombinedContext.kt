/*
 * Implements a CoroutineContext as a chain of nodes, each with one element and a left context that
 * is either another node or a final context. get, minusKey, size and containsAll walk from the
 * outer node inward. fold and toString visit elements innermost first. Two chains are equal when
 * their sizes match and each element of one is found by key in the other.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(private val element: CoroutineContext.Element, private val left: CoroutineContext) : Serializable, CoroutineContext {

    override fun equals(others: Any?): Boolean {
        return if (this === others) {
            true
        } else when (others) {
            !is CombinedContext -> {
                false
            }
            else -> {
                // Sizes are compared first because containsAll only checks one direction, so a
                // larger chain could otherwise pass.
                others.size() == size() && containsAll(others)
            }
        }
    }

    private fun size(): Int {
        var cur = this
        // Counts this element plus the innermost left element, then adds one per nested
        // CombinedContext. For example, CombinedContext(a, CombinedContext(b, c)) gives 3.
        var size = 2

        while (cur.left as? CombinedContext != null) {
            cur = cur.left as CombinedContext
            size++
        }

        return size
    }

    // Checks that every element of this chain is found in the given context
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = this

        while (true) {
            if (context[cur.element.key] != cur.element) {
                return false
            }

            if ((cur.left as? CombinedContext) != null) {
                cur = cur.left as CombinedContext
                continue
            }

            // size and containsAll assume the innermost left is a single Element, and any other
            // context makes this cast throw.
            val element = cur.left as CoroutineContext.Element
            return context[element.key] == element
        }
    }

    override fun <R: Any?> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // For CombinedContext(a, CombinedContext(b, c)) the operation sees c, then b, then a.
        return operation(left.fold(initial, operation), element)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this

        while (true) {
            val element = cur.element[key]
            if (element != null) {
                return element
            }

            if ((cur.left as? CombinedContext) != null) {
                cur = cur.left as CombinedContext
                continue
            }
            return cur.left[key]
        }
    }

    override fun hashCode() = left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = when {
        element[key] != null -> left
        else -> {
            // Removing b's key from CombinedContext(a, CombinedContext(b, c)) gives c here, so
            // CombinedContext(a, c) is built.
            val result = left.minusKey(key)

            when {
                // Returns the same object when the key was absent.
                result === left -> this
                result === EmptyCoroutineContext -> element
                else -> CombinedContext(element, result)
            }
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }
}
