/*
 * Guards a Completer through finalization. If this object is collected while the completer's
 * future is still pending, it fails that future with a GarbageCollectedException that carries the
 * tag. It then cancels its listeners future unless cancelled is set.
 */
package unnamed;

import java.io.Serializable;

/**
 * Fails the completer's future if this object is garbage collected before that future is done.
 */
public final class FinalizingFuture {
    public boolean cancelled;

    public CancelableFuture listeners;

    public Serializable tag;

    public Completer completer;

    public FinalizingFuture() {
        this.cancelled = false;
        this.listeners = new CancelableFuture();
    }

    @Override
    public void finalize() {
        if (completer != null && !completer.isDone()) {
            FailureResult failure = new FailureResult(
                    new GarbageCollectedException(
                            "The completer object was garbage collected - this future would otherwise never complete."
                                    + " The tag was: " + tag));
            // The compare-and-set from null succeeds only if no result was set yet, so a
            // completion that races with it is not overwritten.
            if (SettableFuture.UPDATER.casValue(completer.future, null, failure)) {
                SettableFuture.complete(completer.future);
            }
        }

        if (!cancelled && listeners != null) {
            listeners.tryCancel(null);
        }
    }
}
