/*
 * Timer task that either postpones itself while a recent sync is marked in progress, or asks the
 * activity to refresh on the UI thread when the sync service is not running.
 */
package unnamed;

import com.mellabex.costtrack.android.view.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public final class MainActivityTimerTask extends TimerTask {
    public final MainActivity activity;

    public MainActivityTimerTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {

        if (this.activity.prefs().getSyncProgress() != -1) {
            SimpleDateFormat format = DateTimeUtils.utcSyncFormat;
            // With stored progress, a minute gap below SYNC_INTERVAL_DAYS and syncInProgress set,
            // the flag is cleared and a new task runs 60000 ms later, skipping this refresh.
            if (DateTimeUtils.minutesBetween(DateTimeUtils.nowMillis(), this.activity.prefs().getSyncProgress()) < this.activity.SYNC_INTERVAL_DAYS && this.activity.syncInProgress) {
                this.activity.syncInProgress = false;
                new Timer().schedule(new MainActivityTimerTask(this.activity), 60000);
                return;
            }
        }
        if (!this.activity.isSyncServiceRunning()) {
            this.activity.runOnUiThread(new MainActivityRefresher(this.activity));
        }
    }
}
