/*
 * Backs a backup details screen whose action restores a local backup folder and whose delete
 * removes it. Both run on the IO dispatcher. The folder name chooses the backup, "manual" unless a
 * subclass passes another.
 */
package unnamed

import com.mellabex.costtrack.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Details of the manual local backup: restore puts its realm file and images back in place,
 * delete removes its folder.
 */
open class LocalRestoreViewModel @JvmOverloads constructor(
        private val dataSource: BackupDataSource,
        private val folder: String = "manual"
) : BackupInfoViewModel(R.string.backup_restore, BackupStorage.Local, BackupStorage.Device) {

    override suspend fun performAction() = withContext(Dispatchers.IO) {
        BackupManager.restoreBackup(dataSource.context, folder)
    }

    override suspend fun deleteItem() = withContext(Dispatchers.IO) {
        BackupManager.deleteBackup(dataSource.context, folder)
    }
}
