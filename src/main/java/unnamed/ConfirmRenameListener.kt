/*
 * On OK, reads the groupName field of the dialog's view, trims surrounding whitespace and passes
 * the text to rename; the !! throws if that field is absent.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.mellabex.costtrack.android.R

/** OK of the rename dialog: the entered name goes to the rename action. */
class ConfirmRenameListener(private val rename: (String) -> Any?, private val view: View) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        rename(view.findViewById<EditText>(R.id.groupName)!!.text.toString().trim())
    }
}
