/*
 * Runs in a coroutine: builds a Dropbox manager from the saved credentials and folder and removes
 * the given folder. It then hides the sync progress and navigates up with code 113 and an empty
 * bundle.
 */
package unnamed

import android.os.Bundle
import com.dropbox.core.DbxException
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment
import com.phelat.navigationresult.navigateUpWithResult
import kotlinx.coroutines.CoroutineScope

/**
 * After a sheet whose sync was turned off has moved to a new id: removes the old sheet's folder
 * (folderPath) from Dropbox, then closes the editor with result 113.
 */
class SheetDetailsDelegate(
        private val fragment: SheetDetailsFragment,
        private val folderPath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = fragment.sharedPrefHelper
        try {
            removeFolder(DropboxCloudManager(prefs.dropboxCredentials, prefs.dropboxFolder), folderPath)
        } catch (e: DbxException) {
            // The old sheet's deletion marker is stored, so the next sync removes the folder.
        }
        // These steps run whether the removal succeeded or threw DbxException; any other exception
        // skips them.
        fragment.mainActivity.hideSyncProgress()
        fragment.navigateUpWithResult(113, Bundle())
    }
}
