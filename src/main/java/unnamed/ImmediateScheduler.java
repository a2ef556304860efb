/*
 * Rx-style scheduler that runs work on the calling thread instead of on a separate thread. Direct
 * scheduling runs the task at once and returns an empty disposable. Each worker keeps a priority
 * queue ordered by run time and then sequence number. Whichever call finds the worker idle drains
 * that queue, so a task scheduled from inside a running task is queued and runs after it instead
 * of recursively. Disposing a worker stops the drain and clears the queue.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImmediateScheduler extends Scheduler {


    public static final int ZERO = 0;

    static {
        new ImmediateScheduler();
    }

    @Override
    public final Disposable scheduleDirect(Runnable run) {
        // The plugin hook is notified before the task runs; exceptions from the task propagate to
        // the caller.
        RxPlugins.onSchedule(run);
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public final Disposable scheduleDirect(Runnable run, TimeUnit unit) {
        // TimeUnit.sleep returns at once for a zero timeout, so the task runs immediately. On
        // interrupt the thread's flag is restored, the error is reported, and the task is skipped.
        try {
            unit.sleep(0L);
            RxPlugins.onSchedule(run);
            run.run();
        } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
            RxPlugins.onError(exception);
        }
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public final Worker createWorker() {
        return new ImmediateWorker();
    }

    public static final class ImmediateWorker extends Worker {

        public final PriorityBlockingQueue<TimedTask> q = new PriorityBlockingQueue<>();
        public final AtomicInteger wip = new AtomicInteger();
        public final AtomicInteger sequence = new AtomicInteger();

        public volatile boolean disposed;

        @Override
        public final Disposable schedule(Scheduler.Task run, TimeUnit unit) {
            // Converting milliseconds to milliseconds leaves the value unchanged and the added
            // delay is zero, so execTime is the current time. Two tasks scheduled in the same
            // millisecond, say at 1000, therefore tie on time and run in sequence order.
            long now = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            long execTime = now + unit.toMillis(0L);

            DelayedRunnable dr = new DelayedRunnable(run, this, execTime);

            // A disposed worker drops the wrapped task and hands back an empty disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // The sequence number rises with each call, which keeps tasks with equal times in
            // first-in first-out order.
            TimedTask timedTask = new TimedTask(dr, execTime, sequence.incrementAndGet());
            q.add(timedTask);

            // Only the first caller drains the queue; nested calls just enqueue
            if (wip.getAndIncrement() == 0) {

                // missed counts schedule calls this loop has accounted for. Trace: the first call
                // raises wip from 0 to 1 and drains. A task it runs schedules again, which raises
                // wip to 2 and only enqueues. After the queue empties, wip drops to 1, so the loop
                // retries, and the next empty poll drops it to 0 and the loop ends.
                int missed = 1;
                for (; ; ) {
                    if (disposed) {
                        q.clear();
                        break;
                    }
                    TimedTask polled = q.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            break;
                        }
                        continue;
                    }
                    // Tasks cancelled through their DisposingTask are skipped even if they were
                    // already polled.
                    if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
                // By the time draining ends, this call's own task has run or been dropped, so
                // there is nothing to cancel.
                return EmptyDisposable.INSTANCE;
            }
            // A call that did not drain, whether nested or concurrent, gets a handle that can
            // cancel its queued task.
            DisposingTask disposingTask = new DisposingTask(timedTask);

            return new RunnableDisposable(disposingTask);
        }

        @Override
        public final void dispose() {
            // This only sets the flag; the drain loop clears the queue on its next pass, and
            // DelayedRunnable checks the flag before running.
            disposed = true;
        }

        public final class DisposingTask implements Runnable {
            public final TimedTask timedTask;

            public DisposingTask(TimedTask timedTask) {
                this.timedTask = timedTask;
            }

            @Override
            public final void run() {
                // Setting the flag as well as removing the task covers a task the drain has polled
                // but not yet run.
                timedTask.disposed = true;
                q.remove(timedTask);
            }
        }

    }

    public static final class TimedTask implements Comparable<TimedTask> {
        public final Runnable runnable;
        public final long execTime;
        public final int sequence;

        public volatile boolean disposed;

        public TimedTask(DelayedRunnable runnable, Long execTime, int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public final int compareTo(TimedTask other) {
            // Earlier run time sorts first; equal times fall back to sequence.
            int timeCompare = Long.compare(execTime, other.execTime);
            if (timeCompare == 0) {
                return Integer.compare(sequence, other.sequence);
            }
            return timeCompare;
        }
    }

    public static final class DelayedRunnable implements Runnable {

        public final Runnable delegate;
        public final ImmediateWorker worker;
        public final long execTime;

        public DelayedRunnable(Scheduler.Task delegate, ImmediateWorker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public final void run() {

            // The disposed flag is checked both before and after the optional sleep. A sleep
            // happens only when execTime is still in the future. An interrupted sleep restores the
            // thread's flag, reports through RxPlugins.onError and drops the task.
            if (!worker.disposed) {

                long now = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);

                if (execTime > now) {
                    try {
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        RxPlugins.onError(e);
                        return;
                    }
                }

                if (!worker.disposed) {
                    delegate.run();
                }
            }
        }
    }

}
