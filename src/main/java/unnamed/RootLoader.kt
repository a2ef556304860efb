/*
 * A suspending callback for the folder picker: invoking it in a coroutine waits for the fragment's
 * loadCostTrackFoldersCoroutine to finish.
 */
package unnamed

import com.mellabex.costtrack.android.view.sync.SyncFolderFragment
import kotlinx.coroutines.CoroutineScope

/** The first listing of the folder picker: the CostTrack folders found in Dropbox. */
class RootLoader(private val fragment: SyncFolderFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadCostTrackFoldersCoroutine()
    }
}
