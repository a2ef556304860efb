/*
 * Joins context elements with commas, with no separator before the first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object ToStringAccumulator : (String, CoroutineContext.Element) -> String {
    override fun invoke(acc: String, element: CoroutineContext.Element): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
}
