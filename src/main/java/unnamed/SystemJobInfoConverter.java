/*
 * Turns a work spec into a JobScheduler JobInfo aimed at the system job service. Each constraint
 * maps to a builder setting, with API-level checks deciding which network, latency, content
 * trigger, battery, storage and expedited options apply. The work spec id and the periodic flag
 * are carried in the job extras. The job id comes from the caller.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    static {
        Logger2.createTag("SystemJobInfoConverter");
    }

    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Every JobInfo built here targets this one component.
        componentName = new ComponentName(applicationContext, SystemJobService.class);
    }

    public final JobInfo createJobInfo(WorkSpec workSpec, int jobId) {
        int networkType;
        Constraints constraints = workSpec.constraints;
        PersistableBundle extras = new PersistableBundle();
        extras.putString("EXTRA_WORK_SPEC_ID", workSpec.id);
        extras.putBoolean("EXTRA_IS_PERIODIC", workSpec.isPeriodic());
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName)
                .setRequiresCharging(constraints.requiresCharging)
                .setRequiresDeviceIdle(constraints.requiresDeviceIdle)
                .setExtras(extras);
        NetworkType requiredNetwork = constraints.requiredNetworkType;
        // On API 30 and later, the temporarily unmetered case is expressed as a network request
        // with that capability; every other case maps the enum position to a network type.
        if (Build.VERSION.SDK_INT >= 30 && requiredNetwork == NetworkType.TEMPORARILY_UNMETERED) {
            NetworkRequest netRequest = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build();
            JobInfoHelper.setRequiredNetwork(builder, netRequest);
        } else {
            // The enum's position selects the job network type; types the platform
            // is too old for fall back to any network.
            int ordinal = requiredNetwork.ordinal();
            // Each type needs a minimum API level: ordinal 3 on API 23, ordinal 4 below API 26, or
            // any ordinal above 4 falls to the last branch and gets NETWORK_TYPE_ANY.
            if (ordinal == 0) {
                networkType = JobInfo.NETWORK_TYPE_NONE;
            } else if (ordinal == 1) {
                networkType = JobInfo.NETWORK_TYPE_ANY;
            } else if (ordinal == 2) {
                networkType = JobInfo.NETWORK_TYPE_UNMETERED;
            } else if (ordinal == 3 && Build.VERSION.SDK_INT >= 24) {
                networkType = JobInfo.NETWORK_TYPE_NOT_ROAMING;
            } else if (ordinal == 4 && Build.VERSION.SDK_INT >= 26) {
                networkType = JobInfo.NETWORK_TYPE_METERED;
            } else {
                Logger2 logger = Logger2.get();
                String.format("API version too low. Cannot convert network type value %s",
                        requiredNetwork);
                logger.debug();
                networkType = JobInfo.NETWORK_TYPE_ANY;
            }
            builder.setRequiredNetworkType(networkType);
        }
        // Backoff criteria are set only for jobs that do not need device idle; backoff policy 2
        // maps to linear and any other value to exponential.
        if (!constraints.requiresDeviceIdle) {
            int backoffPolicy =
                    workSpec.backoffPolicy == 2 ? JobInfo.BACKOFF_POLICY_LINEAR :
                            JobInfo.BACKOFF_POLICY_EXPONENTIAL;
            builder.setBackoffCriteria(workSpec.backoffDelayDuration, backoffPolicy);
        }
        long nextRunTime = workSpec.calculateNextRunTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Delay until the next run, floored at 0: a next run 2000 ms ahead gives 2000, and one
        // already past gives 0.
        long triggerAt = Math.max(nextRunTime - currentTimeMillis, 0);
        // Up to API 28 the latency is always set, even when it is 0; later versions set it only
        // when it is positive, and a due job that is not expedited is marked important while
        // foreground instead.
        if (Build.VERSION.SDK_INT <= 28) {
            builder.setMinimumLatency(triggerAt);
        } else if (triggerAt > 0) {
            builder.setMinimumLatency(triggerAt);
        } else if (!workSpec.expedited) {
            JobBuilderCompat.setImportantWhileForeground(builder);
        }
        // Content URI triggers need API 24; a trigger can also fire for descendant URIs, and the
        // update delay and max delay are set only when at least one trigger was added.
        if (Build.VERSION.SDK_INT >= 24 && constraints.contentUriTriggers.triggers.size() > 0) {
            for (ContentUriTriggers.Trigger trigger : constraints.contentUriTriggers.triggers) {
                builder.addTriggerContentUri(new JobInfo.TriggerContentUri(trigger.uri,
                        trigger.triggerForDescendants ? JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS : 0));
            }
            builder.setTriggerContentUpdateDelay(constraints.triggerContentUpdateDelay);
            builder.setTriggerContentMaxDelay(constraints.triggerMaxContentDelay);
        }
        // Jobs built here are never kept across a reboot.
        builder.setPersisted(false);
        if (Build.VERSION.SDK_INT >= 26) {
            JobBatteryHelper.setRequiresBatteryNotLow(builder, constraints.requiresBatteryNotLow);
            JobStorageHelper.setRequiresStorageNotLow(builder, constraints.requiresStorageNotLow);
        }
        boolean willBeConsideredTransient = workSpec.runAttemptCount > 0;
        boolean noEarlyRuntime = triggerAt > 0;
        // Expedited only on S and later, for an expedited spec on its first attempt with no delay;
        // a runAttemptCount of 1 or a latency of 2000 ms makes it a normal job.
        if (AndroidVersionUtils.isAtLeastS() && workSpec.expedited && !willBeConsideredTransient && !noEarlyRuntime) {
            ExpeditedJobHelper.setExpedited(builder);
        }
        return builder.build();
    }

}
