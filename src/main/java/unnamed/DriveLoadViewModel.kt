/*
 * Backup item model for a Google Drive backup, passing the Drive and Device storages to its base
 * class.
 */
package unnamed

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.data.backup.BackupInfo

class DriveLoadViewModel(val backupInfo: BackupInfo, val googleDriveRepository: GoogleDriveRepository, val dbRepository: RealmHolder) : BackupInfoViewModel(R.string.backup_google_drive_title, BackupStorage.Drive, BackupStorage.Device) {

    override suspend fun performAction() {
        // reload runs only after loadBackup returns, and it is skipped if loadBackup throws.
        googleDriveRepository.loadBackup(backupInfo)
        dbRepository.reload()
    }

    override suspend fun deleteItem() {
        googleDriveRepository.refreshBackup(backupInfo)
    }
}
