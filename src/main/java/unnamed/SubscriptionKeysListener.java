package unnamed;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Runs when the remote-config fetch finishes. On success it activates once both cache loads are
 * done, then copies the annual and monthly subscription ids into settings. On failure nothing
 * changes.
 */
public final class SubscriptionKeysListener implements OnCompleteListener {

    public final RemoteConfig pending;
    public final MainActivity activity;

    public SubscriptionKeysListener(RemoteConfig remoteConfig, MainActivity mainActivity) {
        this.pending = remoteConfig;
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(TaskResult task) {
        int i = MainActivity.REQUEST_NONE;
        RemoteConfig it = this.pending;
        Intrinsics.checkNotNullParameter(it, "$it");
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            TaskResult<ConfigSnapshot> allCachedKeys = it.fetchedCache.load();
            TaskResult<ConfigSnapshot> allProducts = it.activatedCache.load();
            // Both loads must be non-null, or the check below throws.
            Collection collection = Arrays.asList(new TaskResult[]{allCachedKeys, allProducts});
            MainThreadRunner mainThread = TaskRunners.mainThread;
            TaskResult dependencyTaskResult;
            // completes once both loads are done and collects their results
            if (collection != null && !collection.isEmpty()) {
                TaskImpl combined;
                if (collection.isEmpty()) {
                    combined = TaskFactory.forResult(null);
                } else {
                    for (TaskResult part : (Collection<TaskResult>) collection) {
                        if (part == null) {
                            throw new NullPointerException("null tasks are not accepted");
                        }
                    }
                    combined = new TaskImpl<>();
                    // Success, failure and cancel all count toward completion, so the combined
                    // task finishes even if one load fails.
                    CompletionCounter counter = new CompletionCounter<>(collection.size(), combined);
                    for (TaskResult part : (Collection<TaskResult>) collection) {
                        ImmediateRunner immediate = TaskRunners.immediate;
                        part.addSuccessListener(immediate, counter);
                        part.addFailureListener(immediate, counter);
                        part.addCancelListener(immediate, counter);
                    }
                }
                // The results are collected on the main thread.
                dependencyTaskResult = combined.continueWith(mainThread, new ResultsCollector(collection));
            } else {
                dependencyTaskResult = TaskFactory.forResult(Collections.emptyList());
            }
            // Activation runs on the config's executor only after both loads have completed.
            dependencyTaskResult.continueWith(it.executor, new ActivationContinuation(it, allCachedKeys, allProducts));
            // These reads do not wait for the activation above. They see whatever activeCache
            // holds now.
            String annualSubscription = activity.getString(R.string.annual_subscription_key);
            ConfigValueReader keyStorage = it.valueReader;
            // Lookup order is active cache, then defaults, then "". An empty result leaves the
            // stored setting untouched.
            String annualPrice = ConfigValueReader.readString(keyStorage.activeCache, annualSubscription);
            if(annualPrice == null) {
                annualPrice = ConfigValueReader.readString(keyStorage.defaultsCache, annualSubscription);
                if(annualPrice == null) {annualPrice = "";}
            }

            if (annualPrice.length() != 0) {
                SettingsPrefs gv = activity.getSettingsPrefs();
                KProperty<Object> prop = SettingsPrefs.properties[4];
                gv.annualSubscribeId.setValue(prop, annualPrice);
            }
            String monthlySubscription = activity.getString(R.string.monthly_subscription_key);
            String monthlyPrice = ConfigValueReader.readString(keyStorage.activeCache, monthlySubscription);
            if(monthlyPrice == null) {
                monthlyPrice = ConfigValueReader.readString(keyStorage.defaultsCache, monthlySubscription);
                if(monthlyPrice == null) {monthlyPrice = "";}
            }

            if (monthlyPrice.length() != 0) {
                SettingsPrefs gv2 = activity.getSettingsPrefs();
                KProperty<Object> prop = SettingsPrefs.properties[5];
                gv2.monthlySubscribeId.setValue(prop, monthlyPrice);
            }
        }
    }
}
