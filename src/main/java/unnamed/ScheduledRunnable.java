/*
 * Base Runnable carrying a mutable delay and target dispatcher; the no-argument constructor uses a
 * zero delay and the default dispatcher.
 */
package unnamed;

public abstract class ScheduledRunnable implements Runnable {

    public long delay;
    public Dispatcher dispatcher;

    public ScheduledRunnable() {
        this(0L, Dispatchers.DEFAULT);
    }

    public ScheduledRunnable(long delay, Dispatcher dispatcher) {
        this.delay = delay;
        this.dispatcher = dispatcher;
    }
}
