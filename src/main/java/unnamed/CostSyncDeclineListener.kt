/*
 * On decline, flags the fragment to move the sheet on save, enables the sync switch again and
 * cancels the dialog.
 */
package unnamed

import android.content.DialogInterface
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment

/**
 * Declining keeps the sheet's sync off: on save the sheet is then moved to a new id and its remote
 * copy removed (SheetDetailsDelegate). The switch, disabled during the check, is enabled again.
 */
class CostSyncDeclineListener(private val fragment: SheetDetailsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.isSheetMovedOnSave = true
        fragment.costSheetSync.isEnabled = true
        // cancel rather than dismiss, so a cancel listener set on the dialog runs as well.
        dialog.cancel()
    }
}
