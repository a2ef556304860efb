/*
 * Represents a coroutine context as a chain of elements: each node holds one element, and left
 * holds everything added before it. Lookup, removal and equality walk the chain in a loop, while
 * fold recurses so elements are visited oldest first.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Folds left before applying element, so the earliest element is processed first.
     */
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    public override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    public override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, dropping it leaves just left; otherwise removal is tried
        // deeper.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // When only this element remains, it is returned bare rather than paired with an empty
            // left.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the tail reached when left stops being a CombinedContext is one more
        // element; for example, three chained nodes give 4.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    // equal when both chains are equally long and each element of this chain is found in the other
    public override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && all(other::contains)

    private fun all(predicate: (Element) -> Boolean): Boolean {
        var cur = this
        while (true) {
            if (!predicate(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return predicate(next as Element)
            }
        }
    }

    public override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun toString(): String =
        "[" + fold("", ToStringAccumulator) + "]"
}
