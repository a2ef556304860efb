/*
 * Runnable that calls hideSyncProgress on the MainActivity it was built with, each time it runs.
 */
package unnamed;

import com.mellabex.costtrack.android.view.main.MainActivity;

public final class MainActivityRefresher implements Runnable {
    public final MainActivity activity;

    public MainActivityRefresher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideSyncProgress();
    }
}
