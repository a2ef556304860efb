/*
 * appendTo folds over a context, calling updateThreadContext on each thread context element and
 * storing the element and its returned old value at consecutive ThreadState indices.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@Suppress("UNCHECKED_CAST")
internal val appendTo: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        val oldState = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
        val index = state.index
        state.values[index] = oldState
        state.index = index + 1
        state.elements[index] = element
    }
    state
}
