package unnamed;

/**
 * A node in a lock-free linked list that is also invoked with a Throwable cause.
 */
public abstract class CancelHandler extends kotlinx.coroutines.internal.LockFreeLinkedListNode implements ActionCallback<Throwable, Unit> {
    public abstract void onCancel(Throwable cause);
}
