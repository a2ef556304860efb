/*
 * Task that reports an activity creation to its owner's service, passing the activity in a value
 * wrapper, a trimmed copy of the saved bundle and the task's timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ScreenCreatedCallback extends TaskOwner.TaskBase {
    public final TaskOwner.TaskCallbacks callbacks;
    public final Bundle bundle;
    public final Activity activity;

    public ScreenCreatedCallback(TaskOwner.TaskCallbacks taskCallbacks, Bundle bundle, Activity activity) {
        // the task belongs to the owner of the callbacks
        taskCallbacks.owner.super(true);
        this.callbacks = taskCallbacks;
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override // unnamed.TaskOwner.TaskBase
    public final void execute() {
        Bundle bundle = this.bundle;
        // A null input bundle stays null. Otherwise the forwarded bundle is a new one holding at
        // most the screen service entry, and only when that entry is itself a Bundle.
        Bundle screenBundle = null;
        if (bundle != null) {
            screenBundle = new Bundle();
            if (bundle.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = bundle.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    screenBundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        }
        // Other keys in the original bundle are never forwarded.
        this.callbacks.owner.service.onActivityCreated(new ValueWrapper<>(this.activity), screenBundle, this.timestamp);
    }
}
