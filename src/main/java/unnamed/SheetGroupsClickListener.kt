/*
 * Click handler that hides the keyboard and then navigates to the group picker. It passes the
 * sheet's current group id, or the default group's id when the sheet has no group yet.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment

/**
 * Opens the groups screen with the sheet's group selected; the chosen group's id comes back under
 * request code 101 as "selectedGroupId".
 */
class SheetGroupsClickListener(private val fragment: SheetDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.hideKeyboard()
        val bundle = Bundle()
        bundle.putString("selectedGroupId", (fragment.sheetGroup ?: GroupEntity.DEFAULT).id)
        bundle.putInt("fragment:requestCode", 101)
        // Stored on the fragment as well, with the same value as the request code put in the
        // bundle.
        fragment.requestCode = 101
        fragment.findNavController().navigate(R.id.selectGroupAction, bundle, null)
    }
}
