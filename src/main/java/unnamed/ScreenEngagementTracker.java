/*
 * Measures how long a screen has been exposed and logs it as an "_e" event carrying the
 * milliseconds in "_et". Both timestamps are on the SystemClock.elapsedRealtime scale, so the now
 * passed to recordEngagement must be on that scale too. Each call that passes the 1000 ms check
 * restarts the exposure window at now and reschedules engagementTimer.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.common.util.VisibleForTesting;

public final class ScreenEngagementTracker {
   public final AppHost appHost;
   public final EngagementTimer engagementTimer;
   @VisibleForTesting
   public long lastScreenExposureTime;
   @VisibleForTesting
   public long lastEngagementTime;

   public ScreenEngagementTracker(AppHost appHost) {
      this.appHost = appHost;
      this.engagementTimer = new EngagementTimer(this, (AppServices)appHost.services);
      ((AndroidUtils)appHost.getClock()).getClass();
      this.lastScreenExposureTime = this.lastEngagementTime = SystemClock.elapsedRealtime();
   }

   public final boolean recordEngagement(long now, boolean forceLog, boolean flush) {
      AppHost host = this.appHost;
      host.ensureInitialized();
      host.ensureSessionStarted();
      ThreadChecker.ensureMainThread();
      if (!host.getSettings().isFlagEnabled(null, FeatureFlags.ENGAGEMENT_GATE) || ((AppServices)host.services).isEnabled()) {
         PrefsState prefs = host.getPrefs();
         ((AndroidUtils)host.getClock()).getClass();
         long currentTimeMillis = System.currentTimeMillis();
         prefs.lastSessionTime.set(currentTimeMillis);
      }

      long elapsed = now - this.lastScreenExposureTime;
      // Short exposures are dropped without moving lastScreenExposureTime: a start of 10000 and
      // now of 10600 give 600 ms, so false is returned and the next call still measures from
      // 10000.
      if (!forceLog && elapsed < 1000L) {
         ServiceLogger logger = host.getLogger();
         Long boxedElapsed = elapsed;
         logger.verbose.log(boxedElapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
         return false;
      }

      AppSettings settings = host.getSettings();
      FlagKey<Boolean> clearFlag = FeatureFlags.ENGAGEMENT_CLEAR;
      // With the clear flag on and no flush, the reported time becomes the time since the last
      // engagement; only this path and elapsedSinceLastEngagement move lastEngagementTime.
      if (settings.isFlagEnabled(null, clearFlag) && !flush) {
         ((EngagementFlags)LazyRepositoryProvider.INSTANCE.get()).toggle();
         if (host.getSettings().isFlagEnabled(null, FeatureFlags.ENGAGEMENT_DELTA)) {
            elapsed = now - this.lastEngagementTime;
            this.lastEngagementTime = now;
         } else {
            elapsed = this.elapsedSinceLastEngagement();
         }
      }

      ServiceLogger logger = host.getLogger();
      Long boxedElapsed = elapsed;
      logger.verbose.log(boxedElapsed, "Recording user engagement, ms");
      Bundle bundle = new Bundle();
      bundle.putLong("_et", elapsed);
      boolean notDebug = !host.getSettings().isDebugModeEnabled();
      SessionManager.addSessionParams(host.getSessionFactory().build(notDebug), bundle, true);
      // "_fr" is set to 1 only for a flush with the clear flag on and the first flag off.
      if (host.getSettings().isFlagEnabled(null, clearFlag) && !host.getSettings().isFlagEnabled(null, FeatureFlags.ENGAGEMENT_FIRST) && flush) {
         bundle.putLong("_fr", 1L);
      }

      // With the first flag on, a flush skips logging but still resets the window and timer and
      // returns true.
      if (!host.getSettings().isFlagEnabled(null, FeatureFlags.ENGAGEMENT_FIRST) || !flush) {
         host.getEventHandler().logEvent("auto", "_e", bundle);
      }

      // The window restarts at now, and the timer is rescheduled for 3600000 ms, one hour.
      this.lastScreenExposureTime = now;
      DelayedTask timer = this.engagementTimer;
      timer.cancel();
      timer.start(3600000L);
      return true;
   }

   /**
    * Consecutive calls measure back-to-back intervals: a stored 5000 and a clock of 8000 return
    * 3000 and store 8000.
    */
   @VisibleForTesting
   public final long elapsedSinceLastEngagement() {
      ((AndroidUtils)this.appHost.getClock()).getClass();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      long elapsed = elapsedRealtime - this.lastEngagementTime;
      this.lastEngagementTime = elapsedRealtime;
      return elapsed;
   }
}
