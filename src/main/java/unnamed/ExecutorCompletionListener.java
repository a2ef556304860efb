/*
 * Reacts to finished tasks: when one ends neither successful nor canceled and a listener is set,
 * it posts a ListenerDispatch built with the value 1 to the executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener implements TaskCompletionHandler {
    public final Executor executor;
    public final Object lock = new Object();
    public final TaskListener listener;

    public ExecutorCompletionListener(Executor executor, TaskListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onTaskFinished(PlacesTask t) {
        if (!t.isSuccessful() && !t.isCanceled()) {
            synchronized (this.lock) {
                // The listener is read under the lock; if it is null, nothing is dispatched.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ListenerDispatch(1, this, t));
        }

    }
}
