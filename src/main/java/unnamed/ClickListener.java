/*
 * Opens a selection dialog of the seven weekday names, Monday first, with the view model's current
 * first day preselected.
 */
package unnamed;

import android.view.View;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.EditCategoryBudgetFragment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

/** Lets the user choose the first day of a weekly budget: index 0 is Monday, 6 Sunday. */
public final class ClickListener implements View.OnClickListener {
    public final EditCategoryBudgetFragment fragment;
    public final int variant;

    public ClickListener(EditCategoryBudgetFragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        // DateFormatSymbols counts Sunday as 1 and Saturday as 7
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Maps i = 0..6 to weekday numbers 2..7 then 1: i=0 gives 2, Monday; i=5 gives 7,
            // Saturday; i=6 wraps to 1, Sunday.
            items.add(weekdays[(i + 1) % 7 + 1]);
        }
        Integer selected = fragment.getViewModel().firstDayOfWeek.getValue();
        // With nothing chosen yet, index 0, Monday, is preselected.
        fragment.showItemsSelectDialog(R.string.accounting_week_start_day, selected == null ? 0 : selected, items);
    }
}
