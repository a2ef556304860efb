/*
 * Dialog listener that keeps the parent path it was built with and, on the positive button, hands
 * that path to createCostTrackFolder.
 */
package unnamed

import android.content.DialogInterface
import com.mellabex.costtrack.android.view.sync.SyncFolderFragment

/** Yes in the create-folder dialog: creates the CostTrack folder under path and selects it. */
class CreateFolderListener(private val fragment: SyncFolderFragment, private val path: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.createCostTrackFolder(path)
    }
}
