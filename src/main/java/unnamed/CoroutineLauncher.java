/*
 * Static helper with a private constructor. It packs the sync arguments into an Intent for
 * SyncService and starts that intent as a foreground service through the application context.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dropbox.core.oauth.DbxCredential;
import com.mellabex.costtrack.android.network.sync.SyncService;

/**
 * Starts a Dropbox sync: SyncService gets the account, the folder, this device's id and the time
 * of the last sync as its four extras.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * folder and deviceGuid are put as given, null included; lastSyncTime goes in as a long extra.
     */
    public static void launch(DbxCredential credentials, String folder, String deviceGuid, long lastSyncTime, Application application) {
        Intent intent = new Intent(application, SyncService.class);
        // The credential travels as the Dropbox SDK's JSON, which the service reads back.
        intent.putExtra("dropbox_credential_arg", credentials != null ? DbxCredential.Writer.writeToString(credentials) : "");
        intent.putExtra("dropbox_folder_arg", folder);
        intent.putExtra("device_id_arg", deviceGuid);
        intent.putExtra("last_sync_arg", lastSyncTime);
        // The service goes to the foreground at once, so it may be started from the background.
        ContextCompat.startForegroundService(application, intent);
    }
}
