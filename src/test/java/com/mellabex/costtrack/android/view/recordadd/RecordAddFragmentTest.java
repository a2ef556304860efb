package com.mellabex.costtrack.android.view.recordadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragmentTest;
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragmentTest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.LedgerRepository;
import unnamed.Record;
import unnamed.RecordTemplate;
import unnamed.Sheet;

/** Adding an expense (J07): the records list's add button, the calculator, the category grid, save. */
@RunWith(RobolectricTestRunner.class)
public class RecordAddFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private LedgerRepository ledger;
    private MainActivity main;

    // first run, a sheet "Wallet", its records list, then its add button
    private void openEditor() {
        ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        main = RecordsListFragmentTest.openWallet();
        Taps.tap(firstImage(main.findViewById(R.id.recordsHeader)));
        idle();
    }

    // the header's add button: its first image that is not the toolbar's up button
    public static View firstImage(View view) {
        if (view instanceof ImageView && !(view instanceof ImageButton)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The record screen's category pane: its grid, laid out (the search entry first). */
    public static RecyclerView categoryGrid(Activity screen) {
        Taps.tap(screen.findViewById(R.id.frameCategory));
        idle();
        RecyclerView grid = screen.findViewById(R.id.categoryGrid);
        RecordsListFragmentTest.layout(grid);
        return grid;
    }

    /** The category pane's first category (after the grid's search entry), then save. */
    public static void saveWithFirstCategory(Activity screen) {
        Taps.tap(categoryGrid(screen).getChildAt(1));
        idle();
        assertTrue(Taps.tapMenu(screen, R.id.saveButton));
        idle();
    }

    private void keys(int... ids) {
        for (int id : ids) {
            Taps.tap(main.findViewById(id));
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculatedExpenseIsSavedWithItsCategory() {
        openEditor();
        // 25 + 5 x 2 = : the sum is taken before the product's operator, as the keypad chains
        keys(R.id.btn2, R.id.btn5, R.id.btnAdd, R.id.btn5, R.id.btnMult, R.id.btn2, R.id.btnEqual);
        assertTrue(((TextView) main.findViewById(R.id.balance)).getText().toString().startsWith("60.00"));

        RecyclerView grid = categoryGrid(main);
        // the grid starts with its search entry; the seeded categories follow
        View groceries = grid.getChildAt(1);
        assertEquals("Groceries", ((TextView) groceries.findViewById(R.id.title)).getText().toString());
        Taps.tap(groceries);
        idle();

        // the description takes the lower panel's room (an empty pane) while it is typed
        EditText description = main.findViewById(R.id.edtDescription);
        description.requestFocus();
        Taps.type(description, "Bread");
        idle();

        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        Record record = ledger.getRealm().where(Record.class).findFirst();
        EntityBase category = ledger.getRealm().where(EntityBase.class).equalTo("title", "Groceries").findFirst();
        assertEquals(1, record.getType());
        assertEquals(category.getEntityId(), record.getItemId());
        assertEquals("Bread", record.getDescription());
        assertEquals(0, new BigDecimal("60").compareTo(AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart())));
        // back on the records list, which shows the day's total
        assertEquals(View.VISIBLE, main.findViewById(R.id.records).getVisibility());
    }

    // the date pane: the day picked in its calendar is the record's date
    @Test
    public void pickedDayIsTheRecordsDate() {
        openEditor();
        keys(R.id.btn7, R.id.frameDate);
        keys(R.id.dateRoot);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Taps.date(picker, 2026, Calendar.JANUARY, 5);
        Taps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertTrue(((TextView) main.findViewById(R.id.tVDate)).getText().toString().startsWith("Jan 5"));
        saveWithFirstCategory(main);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(ledger.getRealm().where(Record.class).findFirst().getCreatedDate());
        assertEquals(Arrays.asList(2026, Calendar.JANUARY, 5),
                Arrays.asList(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)));
    }

    // first run, a 25 expense "Lunch" in Wallet; its row in the opened day of the records list
    private View lunchRow() {
        long now = System.currentTimeMillis();
        ledger = RecordsListFragmentTest.wallet(now);
        String wallet = ledger.getRealm().where(Sheet.class).findFirst().getGuid();
        long cafe = ledger.getRealm().where(EntityBase.class).equalTo("title", "Cafe").findFirst().getEntityId();
        ledger.insertRecord(wallet, AmountFormatter.Companion.splitParts(new BigDecimal("25")), now,
                ledger.getRealm().where(GeoTag.class).findFirst(), cafe, false, 1, "Lunch", "", "", "");
        main = RecordsListFragmentTest.openWallet();
        // the day's header opens its records
        RecyclerView records = main.findViewById(R.id.records);
        RecordsListFragmentTest.layout(records);
        RecordsListFragmentTest.openFirstDay(records);
        return records.getChildAt(1);
    }

    @Test
    public void tappedRecordIsEditedInPlace() {
        Taps.tap(lunchRow());
        idle();
        assertTrue(((TextView) main.findViewById(R.id.balance)).getText().toString().startsWith("25.00"));

        Taps.tap(main.findViewById(R.id.balanceTitleRoot));
        idle();
        keys(R.id.btnClear, R.id.btn4, R.id.btn0);
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        Record record = ledger.getRealm().where(Record.class).findFirst();
        assertEquals(1, ledger.getRealm().where(Record.class).count());
        assertEquals(0, new BigDecimal("40").compareTo(AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart())));
        assertEquals("Lunch", record.getDescription());
    }

    @Test
    public void copiedRecordIsSavedBesideTheOriginal() {
        // J08: the row's menu, Copy, and the editor saves a new record with the same amount and category
        Taps.longTap(lunchRow().findViewById(R.id.root));
        idle();
        Taps.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 2);
        idle();
        assertEquals("Copy of a record", ((TextView) main.findViewById(R.id.tVType)).getText().toString());
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        assertEquals(2, ledger.getRealm().where(Record.class).equalTo("description", "Lunch").count());
        for (Record record : ledger.getRealm().where(Record.class).findAll()) {
            assertEquals(0, new BigDecimal("25").compareTo(AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart())));
        }
    }

    @Test
    public void splitPartIsTakenFromTheOriginal() {
        // J08's split: the row's menu, Split, the part's amount, save
        Taps.longTap(lunchRow().findViewById(R.id.root));
        idle();
        Taps.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 3);
        idle();
        keys(R.id.btn1, R.id.btn0);
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        // the 10 split off a 25 record leaves 15 in it
        List<String> amounts = new ArrayList<>();
        for (Record record : ledger.getRealm().where(Record.class).equalTo("description", "Lunch").findAll()) {
            amounts.add(AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart()).stripTrailingZeros().toPlainString());
        }
        Collections.sort(amounts);
        assertEquals(Arrays.asList("10", "15"), amounts);
    }

    @Test
    public void repeatedExpenseIsSavedWithItsTemplate() {
        // J13's set-up: the repeat pane's interval makes the saved record recurring
        openEditor();
        keys(R.id.btn9);
        Taps.tap(main.findViewById(R.id.frameRecurr));
        idle();
        RadioButton everyDay = (RadioButton) ((RadioGroup) main.findViewById(R.id.intervals)).getChildAt(1);
        assertEquals("Every day", everyDay.getText().toString());
        Taps.tap(everyDay);
        idle();
        saveWithFirstCategory(main);
        assertEquals(10, ledger.getRealm().where(RecordTemplate.class).findFirst().recTypeEnum);
        assertEquals(1, ledger.getRealm().where(Record.class).count());
    }

    @Test
    public void repeatTurnedOffKeepsTheRecordsNote() {
        // the repeated expense, given a note (as a synced record brings one), opened again and set to never repeat
        repeatedExpenseIsSavedWithItsTemplate();
        ledger.getRealm().executeTransaction(realm -> realm.where(Record.class).findFirst().setAudio("note.m4a"));
        RecyclerView records = main.findViewById(R.id.records);
        RecordsListFragmentTest.layout(records);
        RecordsListFragmentTest.openFirstDay(records);
        Taps.tap(records.getChildAt(1));
        idle();
        Taps.tap(main.findViewById(R.id.frameRecurr));
        idle();
        Taps.tap(((RadioGroup) main.findViewById(R.id.intervals)).getChildAt(0));
        idle();
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();

        Record record = ledger.getRealm().where(Record.class).findFirst();
        assertEquals(1, ledger.getRealm().where(Record.class).count());
        assertEquals("note.m4a", record.getAudio());
        assertNotEquals("note.m4a", record.getGuid());
    }

    @Test
    public void expenseWithoutCategoryIsNotSaved() {
        openEditor();
        keys(R.id.btn7);
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Choose a category of Expense.", message.getText().toString());
        assertEquals(0, ledger.getRealm().where(Record.class).count());
    }

    // an expense of 8 in the editor, then its category pane's grid
    private RecyclerView categoryGridOfAnExpense() {
        openEditor();
        keys(R.id.btn8);
        return categoryGrid(main);
    }

    // saved, the record has the category of this title
    private void assertSavedWith(String category) {
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        long id = ledger.getRealm().where(EntityBase.class).equalTo("title", category).findFirst().getEntityId();
        assertEquals(id, ledger.getRealm().where(Record.class).findFirst().getItemId());
    }

    @Test
    public void gridsSearchTilePicksTheCategoryFromTheList() {
        RecyclerView grid = categoryGridOfAnExpense();
        Taps.tap(grid.getChildAt(0));
        idle();
        // the categories list to pick from, then Home in it
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.categoryList);
        RecordsListFragmentTest.layout(list);
        List<View> rows = new ArrayList<>();
        int home = CategoriesFragmentTest.shownTitles(list, rows).indexOf("Home");
        Taps.tap(rows.get(home));
        idle();
        assertSavedWith("Home");
    }

    @Test
    public void gridsAddTileMakesTheCategoryTheRecordGets() {
        RecyclerView grid = categoryGridOfAnExpense();
        // the last tile adds a category: its editor, then back with it chosen
        Taps.tap(grid.getChildAt(grid.getChildCount() - 1));
        idle();
        CategoryAddFragmentTest.save(main, "Books");
        assertSavedWith("Books");
    }
}
