/*
 * Confirms turning sync off. It clears the stored sync folder and credentials, disables sync,
 * deletes every stored DeletedItem in one Realm transaction, refreshes the fragment's state and
 * closes the dialog.
 */
package unnamed

import android.content.DialogInterface
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.sync.SyncFragment

class SyncDeleteClickListener(private val fragment: SyncFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
       with(fragment) {
           val mainActivity = activity as MainActivity
            with (mainActivity.prefs()) {
                dropboxFolder = ""
                dropboxCredentials = null
                isSyncEnabled = false
            }
            mainActivity.repository().ledgerRepository.run {
                val deletedItems = getRealm().where(DeletedItem::class.java).findAll()
                // The query runs before the transaction, and its results are deleted inside it.
                getRealm().executeTransaction { deletedItems.deleteAllFromRealm() }
            }
            updateState()
            dialog.cancel()
       }
    }
}
