/*
 * Handles an activity pause. After owner.checkAlive and verifyThread, it logs the pause time
 * captured at construction rather than the time the task runs. It then runs three independent
 * steps, each gated by a feature setting on the owner.
 */
package unnamed;

public final class ActivityPausedRunnable implements Runnable {
    public final MeasurementOwner owner;
    public final long pausedAtMillis;

    public ActivityPausedRunnable(MeasurementOwner owner, long pausedAtMillis) {
        this.owner = owner;
        this.pausedAtMillis = pausedAtMillis;
    }

    @Override
    public final void run() {
        long pausedAt = pausedAtMillis;
        MeasurementOwner owner = this.owner;
        owner.checkAlive();
        owner.verifyThread();
        ServiceLogger logger = owner.getLogger();
        Long time = pausedAt;
        logger.pausedLog.logValue(time, "Activity paused, time");
        SyncOwner syncOwner = owner.syncOwner;
        MeasurementOwner owner1 = syncOwner.owner;
        // With delayedPauseTask on, a RangeRunnable holding both the current wall time and the
        // pause time is stored in syncOwner.task. It is then posted to the handler to run 2000 ms
        // later.
        if (owner1.features().isEnabled(null, FeatureFlags.delayedPauseTask)) {
            ((AndroidUtils) owner1.clock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            RangeRunnable rangeRunnable = syncOwner.task = new RangeRunnable(syncOwner, currentTimeMillis, pausedAt);
            owner1.handler.postDelayed(rangeRunnable, 2000L);
        }
        if (owner.features().isPauseTrackingEnabled()) {
            owner.eventSource.timer.cancel();
        }
        SettingsUpdater settingsUpdater = owner.settingsUpdater;
        if (!settingsUpdater.owner.features().isEnabled(null, FeatureFlags.pauseSettingFlag)) {
            settingsUpdater.owner.settings().pausedSetting.set(true);
        }
    }
}
