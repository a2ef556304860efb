/*
 * Single gate for starting a sync. Every request goes through sync, which checks the busy flag and
 * the stored settings. When all checks pass, it launches the sync with the stored credentials,
 * folder, device id and last sync date. setBusy must be called again with false after a backup, or
 * every later request is dropped.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Starts Dropbox syncs for the whole process: App feeds it the changes of the sheets and of the
 * sync progress, and MainActivity holds it busy while an automatic backup writes the database.
 */
public final class SheetOrderController {
    public final Context context;
    public final SettingsPrefs settings;
    public final SheetBalanceService repository;
    /**
     * While set, sync requests are dropped.
     */
    public boolean busy;

    public SheetOrderController(Context context, SettingsPrefs settings, SheetBalanceService repository) {
        this.context = context;
        this.settings = settings;
        this.repository = repository;
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Launches a sync with the stored Dropbox account unless one is running, no folder is chosen or
     * the first sync has not happened yet. A call that is not forced also needs auto sync to be on
     * and the last sync to be more than 10 minutes old, so the end of a sync does not start the next.
     */
    public final void sync(boolean force) {
        // A forced call bypasses only the auto-sync and age checks. The busy flag, the support
        // check, the forbid flag, a sync already in progress (progress other than -1), the folder
        // and the first-sync date still apply, and any failing check returns silently.
        if (busy || (!force && (!settings.isAutoSyncEnabled()
                || DateTimeUtils.minutesBetween(DateTimeUtils.nowMillis(), settings.getLastSyncDate()) <= 10))
                || !settings.isSupported() || settings.isSyncStartForbidden() || settings.getSyncProgress() != -1L
                || "".equals(settings.getDropboxFolder()) || settings.getLastSyncDate() == -1L) {
            return;
        }
        CoroutineLauncher.launch(settings.getDropboxCredentials(), settings.getDropboxFolder(),
                settings.getLocalDeviceGuid(), settings.getLastSyncDate(), (Application) context.getApplicationContext());
    }
}
