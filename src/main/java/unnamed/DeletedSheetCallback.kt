/*
 * All four outcomes of MainActivity.OptionsDialogListener go to one private leave. leave navigates
 * up once on the fragment's NavController.
 */
package unnamed

import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment

/**
 * The alert telling that a sync removed the sheet whose records are shown: however it is closed,
 * the records list is left, as its sheet is gone.
 */
class DeletedSheetCallback(val fragment: RecordsListFragment) : MainActivity.OptionsDialogListener {
    override fun onPositive() = leave()

    override fun onNegative() = leave()

    override fun onNeutral() = leave()

    override fun onCancel() = leave()

    private fun leave() {
        AndroidUtils.getNavController(fragment).navigateUp()
    }
}
