/*
 * Runs a backup action or a delete on the view model's coroutine scope, and reports progress and
 * the outcome through the state live data. Subclasses supply the two suspending operations.
 * Failures go to BackupExceptionHandler with the matching error resource.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

abstract class BackupInfoViewModel(
        private val backupId: Int,
        private val backup: BackupStorage,
        private val selectedBackup: BackupStorage?
) : ViewModel() {

    @JvmField val state = MutableLiveData<BackupUiState>(BackupUiState.Idle)
    /**
     * Records which flow ran last: 1 after onActionConfirmed, 2 after onDeleteConfirmed.
     */
    @JvmField var actionStep = 0

    protected abstract suspend fun performAction(
    )

    protected abstract suspend fun deleteItem(
    )

    fun onActionConfirmed() {
        state.postValue(BackupUiState.Progress(backup.progressResId))
        actionStep = 1
        viewModelScope.launch(BackupExceptionHandler(this, backup.errorResId)) {
            performAction()
            // ConfirmState is posted only if performAction returns without throwing; errors go to
            // BackupExceptionHandler.
            state.postValue(BackupUiState.ConfirmState(backup.confirmResId, false))
        }
    }

    fun onDeleteConfirmed() {
        // selectedBackup must be non-null here; otherwise the !! throws before any state is
        // posted.
        state.postValue(BackupUiState.Progress(selectedBackup!!.progressResId))
        actionStep = 2
        viewModelScope.launch(BackupExceptionHandler(this, selectedBackup.errorResId)) {
            deleteItem()
            state.postValue(BackupUiState.ConfirmState(selectedBackup.confirmResId, true))
        }
    }

}
