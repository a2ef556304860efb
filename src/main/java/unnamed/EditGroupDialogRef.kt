/*
 * Shows a rename dialog for one sheet group when it is invoked as a function from the groups
 * fragment. It inflates the create-group layout, fills in the current title, forces the soft
 * keyboard open, and builds an AlertDialog whose OK button passes the edited view to a
 * ConfirmRenameListener wrapping a RenameGroupLambda for that group. The OK button is enabled once
 * from the current title, and a NameWatcher then keeps it in step while the user types.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.group.view.ViewSheetGroupsFragment

class EditGroupDialogRef(private val receiver: ViewSheetGroupsFragment): (SheetGroup) -> Unit {

    override operator fun invoke(sheetGroup: SheetGroup) {
        receiver.apply {

            // Returns without showing anything if the fragment is not attached to an activity.
            val mainActivity = activity ?: return
            val listener = RenameGroupLambda(this, sheetGroup)
            val view = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_create_new_group, null)
            view.findViewById<TextView>(R.id.body).setText(getString(R.string.group_rename_title))
            view.findViewById<EditText>(R.id.groupName).append(sheetGroup.title)
            view.findViewById<EditText>(R.id.groupName).requestFocus()
            val inputMethodManager = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            val dialog = AlertDialog.Builder(ContextThemeWrapper(mainActivity, R.style.DayNightDialog))
                    .setTitle(R.string.group_rename_body)
                    .setNegativeButton(R.string.cancel, DialogDismissListener(0))
                    .setPositiveButton(R.string.ok, ConfirmRenameListener(listener, view))
                    .setView(view)
                    .show()
            // The current name is only accepted when it is not blank and not already used
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !sheetGroup.title.isBlank() && !NameWatcher.isTaken(viewModel, sheetGroup.title)
            // The watcher is attached after show(), because AlertDialog only creates its buttons
            // once the dialog is shown, so getButton gives the watcher a real button here.
            view.findViewById<EditText>(R.id.groupName).addTextChangedListener(
                    NameWatcher(dialog.getButton(DialogInterface.BUTTON_POSITIVE), receiver))
        }
    }
}
