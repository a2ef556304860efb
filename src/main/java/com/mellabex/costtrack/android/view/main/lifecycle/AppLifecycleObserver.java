/*
 * Reacts to start and stop events of the Lifecycle given to the constructor by tracking whether
 * the app is in the foreground. On stop it also records a password lock time and may pass the
 * stored Dropbox credentials, folder, device GUID and last sync time to CoroutineLauncher.launch.
 * Settings are read through new SettingsPrefs instances built on the application context.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dropbox.core.oauth.DbxCredential;

import kotlin.jvm.internal.Intrinsics;

import unnamed.CoroutineLauncher;
import unnamed.DateTimeUtils;
import unnamed.SettingsPrefs;

public final class AppLifecycleObserver implements LifecycleObserver {

  /**
   * True between ON_START and ON_STOP; false until the first start event arrives.
   */
  public boolean inForeground;

  public final Application application;
  public final Context appContext;

  public final int thresholdDays;

  public AppLifecycleObserver(Lifecycle lifecycle, Application application) {
    super();
    thresholdDays = 10;
    this.application = application;
    Context applicationContext = application.getApplicationContext();
    appContext = applicationContext;
    // Fields are assigned before this call because registering can replay events up to the
    // lifecycle's current state, which would run the handlers at once.
    lifecycle.addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStartApp() {
    inForeground = true;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void onEnterBackground() {
    inForeground = false;
    Context context = this.appContext;
    SettingsPrefs settingsPrefs = new SettingsPrefs(context);
    if (settingsPrefs.isPasswordEnabled()) {
      long now = DateTimeUtils.nowMillis();
      settingsPrefs.setPasswordLockTime(now);
    }

    // Launching also needs getActiveScreenOnBackground to return 0 or 1.
    if (settingsPrefs.isSupported() && settingsPrefs.isAutoSyncEnabled()) {
      int i = settingsPrefs.getActiveScreenOnBackground();

      // В фоновом режиме автосинхронизация включается в следующих случаях:
      if (i == 0 || i == 1) {
        boolean startForbidden = settingsPrefs.isSyncStartForbidden();

        // A launch happens only when starting is not forbidden, getSyncProgress returns -1, the
        // stored Dropbox folder is not the empty string and getLastSyncDate is not -1.
        if (!startForbidden && settingsPrefs.getSyncProgress() == -1L) {
          long now = DateTimeUtils.nowMillis();
          long lastSyncDate = settingsPrefs.getLastSyncDate();
          long minutes = DateTimeUtils.minutesBetween(now, lastSyncDate);

          if (minutes > this.thresholdDays && !Intrinsics.areEqual(new SettingsPrefs(context).getDropboxFolder(), "")) {
            Context appContext = this.appContext;
            SettingsPrefs settings2 = new SettingsPrefs(appContext);
            if (settings2.getLastSyncDate() != -1L) {
              DbxCredential credentials = settings2.getDropboxCredentials();
              String folder = settings2.getDropboxFolder();
              String deviceGuid = settings2.getLocalDeviceGuid();
              long lastSyncTime = settings2.getLastSyncDate();
              Application application = this.application;
              CoroutineLauncher.launch(credentials, folder, deviceGuid, lastSyncTime, application);
            }
          }
        }
      }
    }
  }
}
