/*
 * Cancels the shared queue state only while it still holds no value, waking any waiting threads
 * when it succeeds.
 */
package unnamed;

public final class CancelableFuture extends QueueState {
    public final boolean tryCancel(Object obj) {
        Object obj2 = QueueState.cancelled;
        boolean z;
        // The compare-and-set succeeds only from null, so once any value, cancellation included,
        // is stored, the method returns false.
        if (QueueState.updater.compareAndSet(this, null, obj2)) {
            QueueState.releaseWaiters(this);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
