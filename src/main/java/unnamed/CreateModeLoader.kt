/*
 * Suspends until the fragment's listFoldersRecursivelyCoroutine finishes, so the launching
 * coroutine completes only after the listing is done.
 */
package unnamed

import com.mellabex.costtrack.android.view.sync.SyncFolderFragment
import kotlinx.coroutines.CoroutineScope

/** The listing of create mode: the folders of the first levels, to create the CostTrack folder in. */
class CreateModeLoader(private val fragment: SyncFolderFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.listFoldersRecursivelyCoroutine()
    }
}
