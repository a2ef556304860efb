/*
 * Builds the navigation arguments from the view model's current currency, sending null as an empty
 * string. It records request code 100 both on the fragment and in the arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.EditCategoryBudgetFragment;

/** Opens the currency list for the budget's currency; the list answers under request code 100. */
public final class CurrencyClickListener implements View.OnClickListener {
    public final EditCategoryBudgetFragment fragment;

    public CurrencyClickListener(EditCategoryBudgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        String currency = fragment.getViewModel().currency.getValue();
        args.putString("selectedCurrency", currency == null ? "" : currency);
        args.putInt("fragment:requestCode", 100);
        // Stored on the fragment before navigate is called, so the code is in place before the
        // list screen opens.
        fragment.requestCode = 100;
        NavHostFragment.findNavController(fragment).navigate(R.id.currenciesFragment, args);
    }
}
