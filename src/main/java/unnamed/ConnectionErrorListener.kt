/*
 * Positive-button listener that puts the sync folder fragment into create mode; the dialog and the
 * button pressed are not read.
 */
package unnamed

import android.content.DialogInterface
import com.mellabex.costtrack.android.view.sync.SyncFolderFragment

/** Yes in the no-folder dialog: opens create mode, to create a folder to sync with. */
class ConnectionErrorListener(private val fragment: SyncFolderFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.enterCreateMode()
    }
}
