/*
 * Which button was pressed does not matter; every click dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface

/** Closes the dialog. */
class DialogDismissListener(private val variant: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
