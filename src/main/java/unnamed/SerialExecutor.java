/*
 * Runs submitted tasks one at a time, in order, on a delegate executor. execute queues each task
 * wrapped in a SerialTask and starts the chain only when activeTask is null. Each SerialTask, once
 * its work finishes or throws, calls scheduleNext, which takes the next queued task under the same
 * lock and hands it to the delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque<SerialTask> taskQueue;
    public volatile Runnable activeTask;
    public final Object lock;

    public SerialExecutor(ExecutorService executor) {
        this.delegate = executor;
        this.taskQueue = new ArrayDeque<>();
        this.lock = new Object();
    }

    /**
     * Counts only queued tasks, not the one currently running.
     */
    public final boolean hasPendingTasks() {
        synchronized (this.lock) {
            return !this.taskQueue.isEmpty();
        }
    }

    /**
     * On an empty queue poll returns null, which leaves activeTask null so that the next execute
     * starts the chain again.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            activeTask = taskQueue.poll();
            if (activeTask != null) {
                this.delegate.execute(activeTask);
            }
        }
    }

    @Override
    public final void execute(final Runnable r) {
        synchronized (lock) {
            taskQueue.add(new SerialTask(this, r));
            if (activeTask == null) {
                this.scheduleNext();
            }
        }
    }

    public static final class SerialTask implements Runnable {
        public final SerialExecutor owner;
        public final Runnable task;
        public SerialTask(SerialExecutor owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public final void run() {
            final SerialExecutor executor = this.owner;

            try {
                task.run();
            } finally {
                executor.scheduleNext();
            }
        }
    }
}
