/*
 * A Runnable that performs one of two deferred actions on the owner object with the stored
 * argument, chosen by taskType. Type 0 installs an EventInterceptor on an EventManager. Any other
 * type finishes a service connection while holding the owner's monitor: it stores the received
 * ServiceBinder on the session window and runs the window's follow-up steps.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object argument;

    public DispatchRunnable2(int taskType, Object owner, Object argument) {
        this.taskType = taskType;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            default:
                // Locking on owner keeps the connecting flag and the binder update together with
                // respect to other code that synchronizes on the same ServiceConnection.
                synchronized (this.owner) {
                    ((ServiceConnection) this.owner).connecting = false;
                    // When the window already reports a connection, only the connecting flag is
                    // cleared and the new binder is not stored.
                    if (!((ServiceConnection) this.owner).service.isConnected()) {
                        ((ServiceConnection) this.owner).service.getLogger().debug.log("Connected to service");
                        final SessionWindow window = ((ServiceConnection) this.owner).service;
                        final ServiceBinder serviceBinder = (ServiceBinder) this.argument;
                        window.checkThread();
                        Checks.checkNotNull(serviceBinder);
                        // The binder is stored before afterConnected and flushPendingTasks run, so
                        // both see it.
                        window.binder = serviceBinder;
                        window.afterConnected();
                        window.flushPendingTasks();
                    }
                }
                return;
            case 0:
                final EventManager manager = (EventManager) this.owner;
                final EventInterceptor interceptor = (EventInterceptor) this.argument;
                manager.checkThread();
                manager.checkInitialized();
                // A different non-null interceptor is checked against an empty slot. Passing null
                // or the current interceptor skips that check.
                if (interceptor != null && interceptor != manager.interceptor) {
                    Checks.checkState("EventInterceptor already set.", manager.interceptor == null);
                }
                manager.interceptor = interceptor;
        }
    }
}
