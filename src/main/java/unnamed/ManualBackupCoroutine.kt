/*
 * Runs a manual local backup. It builds the backup info on the caller's context, then creates the
 * backup, sends the completion notice and posts the info on the IO dispatcher.
 */
package unnamed

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.data.backup.BackupInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManualBackupCoroutine(private val viewModel: BackupViewModel) {
  suspend fun run() {
    val info = ListUtils.buildBackupInfo(viewModel.localRepository.context)
    withContext(Dispatchers.IO) {
      viewModel.localRepository.apply {
        val ctx = context
        BackupManager.createBackup(ctx, "manual", info)
        ListUtils.notifyBackupCompleted(ctx, "manual")
        lastBackup.postValue(info)
      }
    }
    // Assigned with value, not postValue, because withContext has already returned to the caller's
    // context.
    viewModel.stateEvent.value =
      BackupUiState.ConfirmState(R.string.backup_local_saving_successful, false)
  }
}
