/*
 * Tests the add-record home-screen widget. ShadowAppWidgetManager creates a widget from
 * AddRecordWidgetProvider, and quickAdd taps one of its buttons and picks the AddRecordActivity
 * intent out of the activities the app started. Each test sets up AddRecordActivity from that
 * intent, taps keypad buttons and saves through RecordAddFragmentTest.saveWithFirstCategory. It
 * then reads the Record from the Realm of the LedgerRepository made by
 * RecordsListFragmentTest.wallet. The second test adds a second sheet first and checks that the
 * sheet picked on the screen is the one the record points to. Koin's global context is stopped
 * after each test.
 */
package com.mellabex.costtrack.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragmentTest;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmountFormatter;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.Record;
import unnamed.Sheet;

/** Quick add from the home-screen widget (J49): its income button opens the editor for an income of the first sheet. */
@RunWith(RobolectricTestRunner.class)
public class AddRecordWidgetProviderTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // a tap on the widget's button, then the quick-add screen it starts
    private static Intent quickAdd(Application app, AppWidgetManager manager, int widgetId, int button) {
        // The tap's effect shows up only in the application's started-activity queue, read next.
        Taps.tap(onHomeScreen(manager, widgetId).findViewById(button));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Drops other started intents until it reaches AddRecordActivity, so the tap must have
        // started one.
        while (!AddRecordActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    // the widget's view as a launcher shows it: in a window (ShadowAppWidgetManager keeps it unattached)
    private static View onHomeScreen(AppWidgetManager manager, int widgetId) {
        View widget = shadowOf(manager).getViewFor(widgetId);
        // Only the first call for a widget attaches it to a plain Activity's window; a later
        // quickAdd in the same test finds the parent set and taps the same attached view.
        if (widget.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(widget);
        }
        return widget;
    }

    @Test
    public void widgetIncomeButtonAddsAnIncomeShownInTheSheet() {
        Application app = RuntimeEnvironment.getApplication();
        // The ledger whose Realm the saved record is read back from.
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(AddRecordWidgetProvider.class, R.layout.widget_add_record);
        // the expense button opens quick add for an expense (1), the income button for an income (0)
        assertEquals(1, quickAdd(app, manager, widgetId, R.id.widgetAddExpense).getIntExtra("KEY_RECORD_TYPE", -1));
        Intent intent = quickAdd(app, manager, widgetId, R.id.widgetAddIncome);

        AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Keys 4 then 2 enter the amount 42 that the assertions below look for.
        Taps.tap(add.findViewById(R.id.btn4));
        Taps.tap(add.findViewById(R.id.btn2));
        RecordAddFragmentTest.saveWithFirstCategory(add);

        Record record = ledger.getRealm().where(Record.class).findFirst();
        // Type 0 is an income, matching the extra the income button sent.
        assertEquals(0, record.getType());
        // The amount is stored as an integer part and a fractional part; compareTo ignores scale,
        // so a rebuilt 42.00 still equals 42.
        assertEquals(0, new BigDecimal("42").compareTo(AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart())));
        MainActivity main = RecordsListFragmentTest.openWallet();
        RecyclerView records = main.findViewById(R.id.records);
        RecordsListFragmentTest.layout(records);
        RecordsListFragmentTest.openFirstDay(records);
        List<String> shown = new ArrayList<>();
        RecordsListFragmentTest.texts(records, shown);
        // Joined with "|" so a failure message shows every text found in the list.
        String all = String.join("|", shown);
        assertTrue(all, all.contains("42.00"));
    }

    /** J49: the quick-add screen's sheet label opens the list of sheets; the one picked there takes the record. */
    @Test
    public void sheetPickedOnTheQuickAddScreenTakesTheRecord() {
        Application app = RuntimeEnvironment.getApplication();
        // One timestamp shared by the wallet and the extra sheet.
        long now = System.currentTimeMillis();
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        // A second sheet, Savings, so the picker has two rows to choose from.
        LedgerRepository.addSheet(ledger, "Savings", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(AddRecordWidgetProvider.class, R.layout.widget_add_record);
        Intent intent = quickAdd(app, manager, widgetId, R.id.widgetAddExpense);
        AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(add.findViewById(R.id.btn4));
        TextView label = add.findViewById(R.id.tvSheet);
        // The label's text before the tap names the sheet the screen picked by default.
        String first = label.getText().toString();
        Taps.tap(label);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheets = add.findViewById(R.id.sheetList);
        RecordsListFragmentTest.layout(sheets);
        assertEquals(2, sheets.getChildCount());
        // The test does not depend on row order: if the first row shows the default sheet it takes
        // the second, otherwise the first.
        View other = sheets.getChildAt(first.equals(name(sheets.getChildAt(0))) ? 1 : 0);
        String picked = name(other);
        Taps.tap(other);
        shadowOf(Looper.getMainLooper()).idle();
        // The label must now name the sheet just tapped.
        assertEquals(picked, label.getText().toString());
        RecordAddFragmentTest.saveWithFirstCategory(add);
        // The sheet is looked up by the picked title; the saved record's sheet id must be its
        // guid.
        Sheet sheet = ledger.getRealm().where(Sheet.class).equalTo("title", picked).findFirst();
        assertEquals(sheet.getGuid(), ledger.getRealm().where(Record.class).findFirst().getSheetId());
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvSheetName)).getText().toString();
    }
}
