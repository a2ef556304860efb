/*
 * Holds the context and settings used for local backups. lastBackup starts without a value until
 * something sets it, so observers first see nothing.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.mellabex.costtrack.android.data.backup.BackupInfo

/**
 * What the local backups need: the context to find the files, the settings of the automatic backup
 * and the info of the backup made last, for the screens that show it.
 */
class BackupDataSource(val context: Context, val prefs: SettingsPrefs) {
    val lastBackup = MutableLiveData<BackupInfo>()
}
