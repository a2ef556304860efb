/*
 * Lists cloud folders starting at depth 0 and then calls onFoldersListed; a CloudException shows a
 * connection error instead.
 */
package unnamed

import com.mellabex.costtrack.android.network.CloudException
import com.mellabex.costtrack.android.view.sync.SyncFolderFragment

suspend fun SyncFolderFragment.listFoldersRecursivelyCoroutine() {
    try {
        listFoldersByDepth("", 0)
        onFoldersListed()
    } catch (e: CloudException) {
        SyncFolderFragment.showConnectionError(this)
    }
}
