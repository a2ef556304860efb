/*
 * Two request kinds, manual or automatic, each carrying the chosen BackupInfo in the shared backup
 * field.
 */
package unnamed

import com.mellabex.costtrack.android.data.backup.BackupInfo

/** Which local backup the user asked to open. */
sealed class BackupActions(@JvmField val backup: BackupInfo) {
    class ManualBackupRequest(backup: BackupInfo) : BackupActions(backup)

    class AutoBackupRequest(backup: BackupInfo) : BackupActions(backup)
}
