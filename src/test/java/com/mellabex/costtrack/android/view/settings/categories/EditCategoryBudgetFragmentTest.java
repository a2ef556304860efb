/*
 * Tests a category's budget, set from the category editor and enforced by the record editor.
 * openBudget goes from settings to the categories list, opens the Groceries category and then its
 * budget row, and asserts that the budget screen is shown; callers must first create the Wallet
 * sheet with RecordsListFragmentTest.wallet. One test sets a monthly limit of 50 with a warning
 * and expects a 60 expense to raise an alert and store no record. The other saves an empty limit
 * and expects an alert with nothing stored.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragmentTest;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BudgetPeriod;
import unnamed.CategoryBudgetItem;
import unnamed.LedgerRepository;
import unnamed.Record;

/** A category's budget (J27): set in the category editor, then the record editor (J07) warns past it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EditCategoryBudgetFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // first run, a sheet "Wallet"; then settings, categories, the "Groceries" row and its budget row
    private static MainActivity openBudget() {
        RecyclerView list = CategoriesFragmentTest.openCategories();
        MainActivity main = (MainActivity) FragmentManager.findFragment(list).requireActivity();
        List<View> rows = new ArrayList<>();
        // shownTitles fills rows alongside the titles, so the index of Groceries among the titles
        // selects its row.
        Taps.tap(rows.get(CategoriesFragmentTest.shownTitles(list, rows).indexOf("Groceries")));
        idle();
        Taps.tap(main.findViewById(R.id.budgetValue));
        idle();
        assertTrue(String.valueOf(CategoryAddFragmentTest.shown(main)), CategoryAddFragmentTest.shown(main) instanceof EditCategoryBudgetFragment);
        return main;
    }

    @Test
    public void expenseOverTheMonthlyLimitIsWarnedOf() {
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        MainActivity main = openBudget();

        // 50 a month, warn when exceeded
        Taps.choose((Spinner) main.findViewById(R.id.periodSelectSpinner), BudgetPeriod.MONTH.ordinal());
        Taps.type((EditText) main.findViewById(R.id.limitEditText), "50");
        // The notify container's second child is the control that turns the warning on.
        Taps.tap(((ViewGroup) main.findViewById(R.id.notifyContainer)).getChildAt(1));
        idle();
        // tapMenu returns whether the item was handled. This save closes the budget screen and
        // returns to the category editor, and the second save below stores the category.
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        assertTrue(String.valueOf(CategoryAddFragmentTest.shown(main)), CategoryAddFragmentTest.shown(main) instanceof CategoryAddFragment);
        String described = ((TextView) main.findViewById(R.id.budgetValue)).getText().toString();
        assertTrue(described, described.contains("50"));
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();

        // a 60 expense of Groceries in Wallet
        main = RecordsListFragmentTest.openWallet();
        Taps.tap(RecordAddFragmentTest.firstImage(main.findViewById(R.id.recordsHeader)));
        idle();
        // Keypad taps on 6 and then 0 enter 60, which is above the limit of 50.
        Taps.tap(main.findViewById(R.id.btn6));
        Taps.tap(main.findViewById(R.id.btn0));
        RecyclerView grid = RecordAddFragmentTest.categoryGrid(main);
        // The Groceries cell is found in the grid by its title.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            if (title != null && "Groceries".contentEquals(title.getText())) {
                Taps.tap(grid.getChildAt(i));
            }
        }
        idle();
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();

        // The warning is read from the latest alert dialog.
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // what each figure is: the spent amount with this record, of the limit
        assertTrue(message, message.contains("Groceries") && message.contains("60.00 USD spent of 50.00 USD"));
        // While the warning is showing, no record has been stored.
        assertEquals(0, ledger.getRealm().where(Record.class).count());
    }

    @Test
    public void aLimitOfNothingIsRefused() {
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        MainActivity main = openBudget();
        // the limit left empty: an alert, and the editor stays with nothing stored
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message is compared with the app's own string resource rather than fixed text.
        assertEquals(main.getString(R.string.budget_zero_amount_alert), message.getText().toString());
        assertTrue(String.valueOf(CategoryAddFragmentTest.shown(main)), CategoryAddFragmentTest.shown(main) instanceof EditCategoryBudgetFragment);
        // No budget item is written for a refused limit.
        assertEquals(0, ledger.getRealm().where(CategoryBudgetItem.class).count());
    }
}
