/*
 * A suspend function object over a CoroutineScope that ignores the scope and only calls
 * viewModel.load().
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The launched block that loads the Google Drive backups again (after the user granted access). */
class BackupLoadBlock(private val viewModel: BackupListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}
