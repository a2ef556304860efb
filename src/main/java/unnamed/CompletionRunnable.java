/*
 * Runnable carrying one of two deferred actions, chosen by the constructor and recorded in kind.
 * Kind 0 hands a PlacesTask to the listener of a TaskListenerHolder under the holder's lock; kind
 * 1 resumes a suspended task on a dispatcher with the unit value.
 */
package unnamed;

public final class CompletionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public CompletionRunnable(TaskListenerHolder task, PlacesTask placesTask) {
        this.kind = 0;
        this.target = task;
        this.payload = placesTask;
    }

    public CompletionRunnable(TaskDispatcher continuation, SuspendedTask coroutine) {
        this.kind = 1;
        this.payload = continuation;
        // target and payload swap roles in this constructor: target holds the coroutine and
        // payload the dispatcher.
        this.target = coroutine;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TaskListenerHolder task = (TaskListenerHolder) target;
                // The listener is read and called under the holder's lock, and a null listener
                // means nothing is delivered.
                synchronized (task.lock) {
                    CompletionListener listener = task.listener;
                    if (listener != null) {
                        listener.onComplete((PlacesTask) payload);
                    }
                    return;
                }
            }
            // target is cast to SuspendedTaskImpl, so a coroutine of any other type fails here
            // with ClassCastException.
            default: {
                ((SuspendedTaskImpl) target).resumeOn((TaskDispatcher) payload, UnitValue.INSTANCE);
                return;
            }
        }
    }
}
