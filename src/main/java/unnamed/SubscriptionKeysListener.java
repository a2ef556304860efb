package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when the remote-config fetch and activation finish. On success it copies the annual and
 * monthly subscription ids into settings. On failure nothing changes.
 */
public final class SubscriptionKeysListener implements OnCompleteListener<Boolean> {

    public final FirebaseRemoteConfig pending;
    public final MainActivity activity;

    public SubscriptionKeysListener(FirebaseRemoteConfig remoteConfig, MainActivity mainActivity) {
        this.pending = remoteConfig;
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(@NonNull Task<Boolean> task) {
        FirebaseRemoteConfig it = this.pending;
        Intrinsics.checkNotNullParameter(it, "$it");
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String annualSubscription = activity.getString(R.string.annual_subscription_key);
            // The value is the activated one, else the default, else "". An empty result leaves the
            // stored setting untouched.
            String annualPrice = it.getString(annualSubscription);

            if (annualPrice.length() != 0) {
                SettingsPrefs gv = activity.prefs();
                gv.setAnnualSubscriptionId(annualPrice);
            }
            String monthlySubscription = activity.getString(R.string.monthly_subscription_key);
            String monthlyPrice = it.getString(monthlySubscription);

            if (monthlyPrice.length() != 0) {
                SettingsPrefs gv2 = activity.prefs();
                gv2.setMonthlySubscriptionId(monthlyPrice);
            }
        }
    }
}
