/*
 * A lock-free linked list node that is also a function from Throwable to Unit; subclasses handle
 * the cancellation cause in onCancel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CancelHandler extends kotlinx.coroutines.internal.LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void onCancel(Throwable cause);
}
