/*
 * Creates daemon threads named prefix-N, with the inherited AtomicLong as a counter shared by
 * every thread from one factory. The first thread is prefix-1, and names do not repeat within a
 * factory. Each thread gets the configured priority, and with customThread set it is a NamedThread
 * instead of a plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    public final String prefix;
    public final int priority;
    public final boolean customThread;

    public RxThreadFactory(String prefix) {
        // Priority 5 is Thread.NORM_PRIORITY, and the threads are plain Thread instances.
        this(prefix, 5, false);
    }

    public RxThreadFactory(String prefix, int priority, boolean customThread) {
        this.prefix = prefix;
        this.priority = priority;
        this.customThread = customThread;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadPrefix = this.prefix;
        StringBuilder sb = new StringBuilder(threadPrefix);
        sb.append('-');
        sb.append(incrementAndGet());
        String threadName = sb.toString();
        Thread thread = this.customThread ? new NamedThread(threadName, runnable) : new Thread(runnable, threadName);
        thread.setPriority(this.priority);
        // Daemon threads do not keep the JVM running after the other threads end.
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RxThreadFactory[");
        return stringBuilder.append(this.prefix).append(']').toString();
    }

    /** Thread subclass created when the factory was built with the custom-thread flag. */
    public static final class NamedThread extends Thread {
        public NamedThread(String name, Runnable runnable) {
            super(runnable, name);
        }
    }
}
