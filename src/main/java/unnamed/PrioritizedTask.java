/*
 * Wraps a Runnable or Callable as a FutureTask that sorts urgent tasks first and, at equal
 * urgency, earlier-created tasks first, using a number drawn from the shared
 * AppIdProvider.taskCounter. Failures are logged with the task name before being stored in the
 * future.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask<V> extends FutureTask<V> implements Comparable {

    public final AppIdProvider executor;
    public final boolean urgent;
    public final String taskName;
    public final long index;

    public PrioritizedTask(AppIdProvider executor, Runnable runnable, boolean urgent, String taskName) {
        super(runnable, null);
        // Each task takes the next counter value; the check below logs an error once that value
        // reaches Long.MAX_VALUE.
        this.index = AppIdProvider.taskCounter.getAndIncrement();

        this.executor = executor;
        this.taskName = taskName;
        this.urgent = urgent;

        if (this.index == (1L << 63) - 1L) {
            this.executor.logger().error.log("Tasks index overflow");
        }

    }

    @Override
    public final int compareTo(Object other) {
        PrioritizedTask<V> otherTask = (PrioritizedTask<V>) other;
        // Urgency decides before index: an urgent task against a non-urgent one gives -1 whatever
        // the indexes are, and two non-urgent tasks with indexes 3 and 7 give -1 for the task with
        // index 3.
        int result = this.urgent != otherTask.urgent ? (otherTask.urgent ? 1 : -1) : (this.index < otherTask.index ? -1 : (this.index > otherTask.index ? 1 : 0));

        if (result == 0) {
            this.executor.logger().warning.log(this.index, "Two tasks share the same index. index");
        }

        return result;
    }

    @Override
    public final void setException(Throwable throwable) {
        this.executor.logger().error.log(throwable, this.taskName);
        super.setException(throwable);
    }

    public PrioritizedTask(AppIdProvider executor, Callable<V> callable, boolean urgent) {
        super(callable);
        this.index = AppIdProvider.taskCounter.getAndIncrement();
        this.executor = executor;
        // Callable-built tasks use this fixed text as their name in setException logs.
        this.taskName = "Task exception on worker thread";
        this.urgent = urgent;

        if (this.index == (1L << 63) - 1L) {
            this.executor.logger().error.log("Tasks index overflow");
        }

    }

}
