/*
 * Holds the thread given at construction and hands that same reference back from getThread.
 */
package unnamed;

public final class ThreadWrapper extends ThreadBase {
    @Override
    public final Thread getThread() {
        return this.thread;
    }

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    public final Thread thread;
}
