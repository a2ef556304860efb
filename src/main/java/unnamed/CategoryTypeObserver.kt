/*
 * Follows the category type LiveData and restyles the add/edit screen to match.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment

/**
 * Marks the button of the chosen category type (1 income, 2 expenses, 0 both) and keeps it as the
 * screen's mode; an income category has no budget, so its budget row is hidden.
 */
class CategoryTypeObserver(private val fragment: CategoryAddFragment, private val variant: Int) : Observer<Int> {

    override fun onChanged(type: Int?) {
        // A null type is treated as 0, both.
        val mode = type ?: 0
        fragment.mode = mode
        mark(R.id.btnIncome, mode == 1)
        mark(R.id.btnExpenses, mode == 2)
        mark(R.id.btnBoth, mode == 0)
        // Only income, 1, hides budgetValue and budgetDivider; 0 and 2 show them.
        val budgetVisibility = if (mode == 1) View.GONE else View.VISIBLE
        fragment.getCachedView(R.id.budgetValue)?.visibility = budgetVisibility
        fragment.getCachedView(R.id.budgetDivider)?.visibility = budgetVisibility
    }

    private fun mark(buttonId: Int, selected: Boolean) {
        (fragment.getCachedView(buttonId) as TextView)
            .setBackgroundResource(if (selected) R.drawable.item_selected else R.drawable.item_unselected)
    }
}
