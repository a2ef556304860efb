/*
 * Wraps a broadcast's pending result so it is finished at most once. The constructor schedules a
 * FinishTimeoutTask, given this object and the intent, to run 9000 ms later. A caller may invoke
 * finish before then; finish is synchronized and guarded by the finished flag, so repeat calls do
 * nothing and the pending timeout is cancelled.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class BroadcastFinisher {
    public boolean finished;
    public final Intent intent;
    public final ScheduledFuture<?> timeoutTask;
    public final BroadcastReceiver.PendingResult pendingResult;

    public BroadcastFinisher(Intent intent, BroadcastReceiver.PendingResult pendingResult,
                             ScheduledExecutorService scheduler) {
        finished = false;
        this.intent = intent;
        this.pendingResult = pendingResult;
        // The countdown starts when the object is constructed, not when the receiver's work
        // begins.
        timeoutTask = scheduler.schedule(new FinishTimeoutTask(this, intent), 9000L, TimeUnit.MILLISECONDS);
    }

    public final synchronized void finish() {
        if (!finished) {
            pendingResult.finish();
            // cancel(false) stops a timeout task that has not started yet but does not interrupt
            // one already running.
            timeoutTask.cancel(false);
            finished = true;
        }
    }
}
