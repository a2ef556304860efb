/*
 * Reacts to each navigation destination change in one of two ways chosen by mode. In import mode
 * it shows the import toolbar, sets its title from the destination's arguments or hides it for
 * some destinations, and makes the divider match the toolbar. Any other mode only hides the soft
 * keyboard of the focused view.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.csvimport.ImportActivity
import com.mellabex.costtrack.android.view.main.MainActivity

/**
 * Displays toolbar depending on current fragment, or hides the soft keyboard on navigation
 */
class ToolbarVisibilityListener(val activity: MainActivity, val mode: Int) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (mode) {
            MODE_IMPORT -> {
                // In import mode the activity must be an ImportActivity, or this cast throws.
                val importActivity = activity as ImportActivity
                val toolbar = importActivity.findViewById<Toolbar>(R.id.toolbar)
                // The toolbar is set as the action bar and made visible on every change, so a
                // destination that was hidden before shows it again.
                importActivity.setSupportActionBar(toolbar)
                toolbar.visibility = View.VISIBLE
                when (destination.id) {
                    // These destinations must arrive with arguments, or the !! throws.
                    R.id.importSelectSheetFragment ->
                        toolbar.title = ImportSelectSheetFragmentArgs.fromBundle(arguments!!).importSheet.name
                    R.id.importSelectColumnFragment -> {
                        val args = ImportSelectColumnFragmentArgs.fromBundle(arguments!!)
                        toolbar.setTitle(importActivity.getString(args.field.titleRes))
                    }
                    // Destinations not listed keep the toolbar visible with its previous title.
                    R.id.categorySelectFragment, R.id.categoryAddFragment, R.id.categoriesFragment,
                    R.id.sheetDetailsFragment, R.id.currenciesFragment, R.id.editSheetGroupsFragment,
                    R.id.editCategoryBudgetFragment -> toolbar.visibility = View.GONE
                }
                val divider = importActivity.findViewById<View>(R.id.dividerToolbar)
                // Read after the when, so the divider follows the toolbar's final visibility.
                divider.visibility = if (toolbar.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
            else -> {
                // With no focused view there is no window token, so the keyboard is left alone.
                val currentFocus = activity.currentFocus
                if (currentFocus != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, 2)
                }
            }
        }
    }

    companion object {
        /**
         * Any mode value other than 0 takes the keyboard-hiding branch.
         */
        @JvmField
        val MODE_IMPORT = 0
    }
}
