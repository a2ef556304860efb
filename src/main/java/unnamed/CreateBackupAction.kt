/*
 * Launches ManualBackupCoroutine in viewModelScope, so invoke returns at once and the backup is
 * cancelled together with the view model.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Creates the manual backup in the view model's scope once the user confirms. */
class CreateBackupAction(private val viewModel: BackupViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { ManualBackupCoroutine(viewModel).run() }
    }
}
