/*
 * Passes the root folders matching the pattern "CostTrack" to showFolders; a CloudException shows
 * the fragment's connection error instead.
 */
package unnamed

import com.mellabex.costtrack.android.network.CloudException
import com.mellabex.costtrack.android.view.sync.SyncFolderFragment

suspend fun SyncFolderFragment.loadCostTrackFoldersCoroutine() {
    try {
        showFolders("", cloudManager.listRootFoldersByPattern("CostTrack"))
    } catch (e: CloudException) {
        SyncFolderFragment.showConnectionError(this)
    }
}
