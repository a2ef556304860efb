/*
 * Builds the choices "1" to "31" and opens the fragment's selection dialog with the view model's
 * start day as the checked index.
 */
package unnamed;

import android.view.View;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.EditCategoryBudgetFragment;

import java.util.ArrayList;

/** Lets the user choose the day of the month a monthly budget starts on: index 0 is the 1st. */
public final class MonthStartClickListener implements View.OnClickListener {
    public final EditCategoryBudgetFragment fragment;

    public MonthStartClickListener(EditCategoryBudgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> items = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            items.add(String.valueOf(day));
        }
        // A start day not yet set checks index 0, which is the 1st. A stored 4 checks "5".
        Integer selected = fragment.getViewModel().startDay.getValue();
        fragment.showItemsSelectDialog(R.string.accounting_month_start_day, selected == null ? 0 : selected, items);
    }
}
