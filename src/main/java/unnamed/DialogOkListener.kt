/*
 * It acts the same whichever button was pressed.
 */
package unnamed

import android.content.DialogInterface
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity

/**
 * OK on a message of the purchases screen: a purchase that could not start leaves the progress
 * showing, so the list comes back.
 */
class DialogOkListener(private val activity: PurchasesActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // 1 is the state in which the list shows again, in place of the progress the failed
        // purchase left.
        activity.setProgressState(1)
    }
}
