/*
 * Keeps the manual and the automatic local backup as live BackupInfo values read through
 * BackupManager, and derives from them whether each row is enabled and its date text. Each
 * StoredBackup rereads its folder whenever it gains an active observer. load rereads both at
 * creation and whenever the repository's lastBackup changes, through an observer that onCleared
 * removes. The automatic backup switch comes straight from the preferences flow.
 */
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
    inner class Backups {
        @JvmField val manualBackup = StoredBackup("manual")
        @JvmField val autoBackup = StoredBackup("automatic")
    }

    /** A local backup as its folder holds it, read again whenever the screen shows it (it may have been deleted meanwhile). */
    inner class StoredBackup(private val name: String) : MutableLiveData<BackupInfo?>() {
        override fun onActive() {
            // onActive runs on the main thread, so setting value directly makes the reread visible
            // at once.
            value = read(name)
        }
    }

    @JvmField val backups = Backups()
    // One-shot events: the screen's view, made again on the way back, does not repeat them.
    @JvmField val stateEvent = SingleLiveEvent<BackupUiState>()
    @JvmField val backupRequests = SingleLiveEvent<BackupActions>()
    @JvmField val actionRequests = SingleLiveEvent<ActionModels.LabeledAction>()
    @JvmField val backupChecked = localRepository.prefs.createLocalBackupAutomaticallyFlow
    /**
     * A backup that exists gives true; a null from read disables the row.
     */
    @JvmField val manualEnabled: LiveData<Boolean> = Transformations.map(backups.manualBackup) { it != null }
    /**
     * The same LiveData as manualEnabled, so the copy text shows exactly when a manual backup
     * exists.
     */
    @JvmField val manualCopyVisible: LiveData<Boolean> = manualEnabled
    @JvmField val autoEnabled: LiveData<Boolean> = Transformations.map(backups.autoBackup) { it != null }
    @JvmField val manualTitle: LiveData<String> = Transformations.map(backups.manualBackup) { timeText(it) }
    @JvmField val backupTitle: LiveData<String> = Transformations.map(backups.autoBackup) { timeText(it) }

    // A manual backup made on this screen is read back from its folder.
    private val lastBackupObserver = androidx.lifecycle.Observer<BackupInfo> { load() }

    init {
        load()
        // observeForever has no lifecycle to stop it, so onCleared must remove it or the
        // repository keeps this view model alive.
        localRepository.lastBackup.observeForever(lastBackupObserver)
    }

    private fun load() {
        // The names must match those given to the two StoredBackup objects: "manual" and
        // "automatic".
        backups.manualBackup.value = read("manual")
        backups.autoBackup.value = read("automatic")
    }

    private fun read(name: String): BackupInfo? {
        val context = localRepository.context
        // hasBackup is checked first, so a missing backup gives null instead of a read.
        return if (BackupManager.hasBackup(context, name)) BackupManager.readBackupInfo(context, name) else null
    }

    /**
     * A backup gives its date with the year, plus its time; no backup gives an empty title.
     */
    private fun timeText(info: BackupInfo?): String =
        if (info == null) "" else DateUtils.formatDateTime(localRepository.context, info.timeMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR)

    override fun onCleared() {
        localRepository.lastBackup.removeObserver(lastBackupObserver)
    }
}
