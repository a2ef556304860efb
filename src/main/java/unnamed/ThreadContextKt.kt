/*
 * Installs and later undoes the thread-local state of every ThreadContextElement in a coroutine
 * context. updateThreadContext counts the elements with countAll and returns NO_THREAD_ELEMENTS
 * for none, the single element's own saved state for one, or a ThreadState filled by appendTo for
 * several. restoreThreadContext must receive that return value together with the same context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

@Suppress("UNCHECKED_CAST")
public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is reused as the count or the single element, which skips the counting
    // fold.
    val countOrElement = oldState ?: context.fold<Any?>(0, countAll)!!
    return when {
        countOrElement === 0 ->
            NO_THREAD_ELEMENTS
        countOrElement is Int ->
            context.fold(ThreadState(context, countOrElement), appendTo)
        else ->
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

@Suppress("UNCHECKED_CAST")
public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS ->
            return
        oldState is ThreadState -> {
            //restore in reverse order of the updates
            val elements = oldState.elements
            for (i in elements.indices.reversed()) {
                elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }
        else ->
            (context.fold<ThreadContextElement<*>?>(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}
