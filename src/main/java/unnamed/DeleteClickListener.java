/*
 * On click it reads the budget id and repository from the fragment's view model. It runs
 * DeleteBudgetTransaction on that repository's Realm, then returns to the previous screen with a
 * result bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.mellabex.costtrack.android.view.settings.categories.EditCategoryBudgetFragment;

/**
 * Deletes the edited budget and goes back; the category screen gets -1 (no budget) under request
 * code 115.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final EditCategoryBudgetFragment fragment;

    public DeleteClickListener(EditCategoryBudgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LongKeyViewModel viewModel = fragment.getViewModel();
        RealmRepository budgetDao = viewModel.budgetRepository.budgetDao;
        // executeTransaction runs synchronously, so the budget is gone before the result reaches
        // the category screen.
        budgetDao.database.getRealm().executeTransaction(new DeleteBudgetTransaction(budgetDao, viewModel.budgetId));
        Bundle result = new Bundle();
        result.putLong("editedCategoryBudgetId", -1L);
        AndroidUtils.navigateUpWithResult(fragment, 115, result);
    }
}
