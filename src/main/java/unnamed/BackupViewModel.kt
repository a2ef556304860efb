package unnamed

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.mellabex.costtrack.android.data.backup.BackupInfo

/**
 * The local backup screen: the manual and the automatic backup found on the device, the switch of
 * the automatic backup and the events the screen shows.
 */
class BackupViewModel(val localRepository: BackupDataSource) : ViewModel() {

    /** The two local backups, null where none was made. */
    class Backups {
        @JvmField val manualBackup = MutableLiveData<BackupInfo?>()
        @JvmField val autoBackup = MutableLiveData<BackupInfo?>()
    }

    @JvmField val backups = Backups()
    @JvmField val stateEvent = MutableLiveData<BackupUiState>()
    @JvmField val backupRequests = MutableLiveData<BackupActions>()
    @JvmField val actionRequests = MutableLiveData<ActionModels.LabeledAction>()
    @JvmField val backupChecked = localRepository.prefs.createLocalBackupAutomaticallyFlow
    @JvmField val manualEnabled: LiveData<Boolean> = Transformations.map(backups.manualBackup) { it != null }
    @JvmField val manualCopyVisible: LiveData<Boolean> = manualEnabled
    @JvmField val autoEnabled: LiveData<Boolean> = Transformations.map(backups.autoBackup) { it != null }
    @JvmField val manualTitle: LiveData<String> = Transformations.map(backups.manualBackup) { timeText(it) }
    @JvmField val backupTitle: LiveData<String> = Transformations.map(backups.autoBackup) { timeText(it) }

    // A manual backup made on this screen is read back from its folder.
    private val lastBackupObserver = androidx.lifecycle.Observer<BackupInfo> { load() }

    init {
        load()
        localRepository.lastBackup.observeForever(lastBackupObserver)
    }

    private fun load() {
        backups.manualBackup.value = read("manual")
        backups.autoBackup.value = read("automatic")
    }

    private fun read(name: String): BackupInfo? {
        val context = localRepository.context
        return if (BackupManager.hasBackup(context, name)) BackupManager.readBackupInfo(context, name) else null
    }

    private fun timeText(info: BackupInfo?): String =
        if (info == null) "" else DateUtils.formatDateTime(localRepository.context, info.timeMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR)

    override fun onCleared() {
        localRepository.lastBackup.removeObserver(lastBackupObserver)
    }
}
