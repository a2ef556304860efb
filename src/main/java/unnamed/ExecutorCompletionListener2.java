/*
 * Reacts only to a canceled task: if listener is not null, it posts a NotifyListenerTask built
 * from this object to the executor. The null check runs while holding lock; the post happens after
 * the lock is released.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener2 implements OnCompleteListener {
    public final Executor executor;
    public final ResultListener listener;
    public final Object lock = new Object();

    public ExecutorCompletionListener2(Executor executor, ResultListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(PlacesTask task) {
        if (task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new NotifyListenerTask(this));
        }
    }
}
