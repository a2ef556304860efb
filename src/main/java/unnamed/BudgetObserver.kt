/*
 * Observes a category's budget id. Each change rewrites the budget text from the view model's
 * transaction repository and rebinds the tap that opens the budget editor with the current id. The
 * fragment's requestCode is set before navigating, so the editor's answer can be matched to this
 * request.
 */
package unnamed

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment
import org.koin.android.ext.android.get

/**
 * Shows the category's budget (id -1: none) and opens the budget editor for it on a tap; the
 * editor answers under request code 115 with the id of the stored budget.
 */
class BudgetObserver(private val fragment: CategoryAddFragment, private val variant: Int) : Observer<Long> {

    override fun onChanged(budgetId: Long?) {
        // A null id becomes -1, the no-budget id, so both the text and the editor still get a
        // value.
        val id = budgetId ?: -1L
        val viewModel = fragment.getCategoryViewModel()
        val budgetValue = fragment.getCachedView(R.id.budgetValue) as TextView
        budgetValue.text = fragment.get<BudgetViewBinder>()
            .describeBudget(viewModel.transactionRepository.getBudget(viewModel.categoryId, id))
        // The listener is replaced on every change, so a tap always sends the latest id.
        budgetValue.setOnClickListener {
            val args = Bundle()
            // the editor reads the budget's id under "categoryId"
            args.putLong("categoryId", id)
            // Whether the category has items decides includeSubcategories for the editor.
            args.putBoolean("includeSubcategories", viewModel.categoryRepository.hasItemsInCategory(viewModel.categoryId))
            args.putInt("fragment:requestCode", 115)
            fragment.requestCode = 115
            fragment.findNavController().navigate(R.id.editCategoryBudgetFragment, args)
        }
    }
}
