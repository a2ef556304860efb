/*
 * Runs the wrapped task after setting the current thread's priority to 10, Android's background
 * level.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        this.runnable.run();
    }
}
