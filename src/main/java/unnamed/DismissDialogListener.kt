/*
 * Holds no state, so one instance can serve any dialog button that should only close it.
 */
package unnamed

import android.content.DialogInterface

/** Cancel in the no-folder dialog: only closes it. */
class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
