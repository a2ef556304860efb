/*
 * Re-checks the typed name after every edit against the groups the view model holds at that
 * moment.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.mellabex.costtrack.android.view.group.view.ViewSheetGroupsFragment

/** Enables the rename dialog's OK button only for a name that is not blank and not used by a group. */
class NameWatcher(private val okButton: Button, private val fragment: ViewSheetGroupsFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as an empty name, which keeps OK disabled.
        val name = s?.toString().orEmpty()
        okButton.isEnabled = name.isNotBlank() && !isTaken(fragment.viewModel, name)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A groups value not yet loaded counts as no groups, so every non-blank name passes. " Work "
     * counts as taken when a group is titled "work".
     */
    companion object {
        /** Whether a group already has this name, ignoring case and surrounding blanks. */
        fun isTaken(viewModel: GroupsViewModel, name: String): Boolean =
            viewModel.groups.value.orEmpty().any { it.title.trim().equals(name.trim(), true) }
    }
}
