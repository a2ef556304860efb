/*
 * Deferred callback whose execute forwards a save-instance-state event for the held activity,
 * wrapped in an ObjectHolder, to the host's lifecycleCallbacks with savedState and timestamp.
 */
package unnamed;

import android.app.Activity;

public final class SaveStateOnBackCallback extends AppMeasurementHost.ActivityCallback {
    public final StateReceiver savedState;
    public final Activity activity;
    public final AppMeasurementHost.OwnerHolder owner;

    public SaveStateOnBackCallback(AppMeasurementHost.OwnerHolder owner, Activity activity, StateReceiver savedState) {
        // ActivityCallback is inner to AppMeasurementHost, so owner.host is its enclosing
        // instance.
        owner.host.super(true);
        this.owner = owner;
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void execute() {
        owner.host.lifecycleCallbacks.onActivitySaveInstanceState(new ObjectHolder<>(activity), savedState, timestamp);
    }
}
