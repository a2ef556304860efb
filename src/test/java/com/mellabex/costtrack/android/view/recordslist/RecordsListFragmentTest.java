/*
 * Robolectric tests of a sheet's records list, plus the helpers the other UI tests use to reach
 * it. wallet runs the splash screen for the first run, then adds a Wallet sheet through a
 * LedgerRepository on the app's store. twoRecords adds two expenses, openWallet starts
 * MainActivity and taps Wallet's row, openFirstDay expands the first day, and rowMenu long-taps a
 * record and picks a context menu item. Robolectric draws nothing, so layout measures and places
 * views at a fixed 1080 by 1920 size to make RecyclerView create its rows. Every interaction idles
 * the main looper before the next lookup.
 */
package com.mellabex.costtrack.android.view.recordslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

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
import org.robolectric.shadows.ShadowDialog;

import unnamed.AmountFormatter;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.RecordTemplate;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** The records of a sheet (J06), opened by tapping the sheet's row on the home screen, and their deletion (J10). */
@RunWith(RobolectricTestRunner.class)
public class RecordsListFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Collects the text of every TextView in a view tree, depth first, into out. Views that are
     * neither a TextView nor a ViewGroup add nothing. Callers join the list with "|" and search
     * the result, so only checks by index depend on the order.
     */
    public static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // the first run, then a sheet "Wallet" in the app's own store
    public static LedgerRepository wallet(long now) {
        return wallet(now, "0");
    }

    // the same, with an initial balance
    public static LedgerRepository wallet(long now, String balance) {
        Application app = RuntimeEnvironment.getApplication();
        // The first run comes before the repository is built. Later lookups rely on what it
        // creates, such as the first GeoTag used as "no place" and categories like Cafe and Home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Built on the app's settings, so records inserted through it are the ones the activities
        // later show.
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", balance, "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        return ledger;
    }

    // "Wallet" with two expenses of today, 25 (the newer) and 40, with no place (category -2: none)
    public static LedgerRepository twoRecords(long firstCategory, String first, long secondCategory, String second) {
        long now = System.currentTimeMillis();
        LedgerRepository ledger = wallet(now);
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        // The times now and now - 1000 make the 25 expense the newer one. Both fall on today, so
        // one day header covers them and the 25 row sits right below it at child 1.
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), now, noPlace, firstCategory, false, 1, first, "", "", "");
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("40")), now - 1000, noPlace, secondCategory, false, 1, second, "", "", "");
        return ledger;
    }

    // the main screen, where the user taps the sheet's row
    public static MainActivity openWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheets = main.findViewById(R.id.sheetsList);
        // row stays null if no laid-out child is titled Wallet. If several match, the last one
        // wins. Only rows already created are searched.
        View row = null;
        for (int i = 0; i < sheets.getChildCount(); i++) {
            TextView title = sheets.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares against the CharSequence itself, so styled title text still
            // matches.
            if (title != null && "Wallet".contentEquals(title.getText())) {
                row = sheets.getChildAt(i);
            }
        }
        Taps.tap(row);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tappedSheetShowsItsRecords() {
        twoRecords(-2L, "", -2L, "");

        MainActivity main = openWallet();
        // the day's header shows the day's total; a tap on it opens its records
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        // Before the day is opened, its header is the only child.
        assertEquals(1, records.getChildCount());
        openFirstDay(records);
        List<String> shown = new ArrayList<>();
        texts(records, shown);
        String all = String.join("|", shown);
        // 65.00 is the header's total, 25 + 40. 25.00 and 40.00 are the two rows, so the open day
        // both sums and lists them.
        assertTrue(all, all.contains("65.00"));
        assertTrue(all, all.contains("25.00"));
        assertTrue(all, all.contains("40.00"));
    }

    @Test
    public void sheetWithoutRecordsShowsThePlaceholder() {
        wallet(System.currentTimeMillis());
        MainActivity main = openWallet();
        // An empty sheet hides the list and shows the placeholder in its place.
        assertEquals(View.GONE, main.findViewById(R.id.records).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_records_layout).getVisibility());
    }

    // J06: the toolbar's subtitle, the sheet's initial balance as an amount with its currency
    @Test
    public void subtitleShowsTheInitialBalance() {
        wallet(System.currentTimeMillis(), "100");
        MainActivity main = openWallet();
        // Unlike the record amounts, which show as 25.00, the balance text keeps "100" with no
        // decimals.
        assertEquals("Balance: 100 USD", main.getSupportActionBar().getSubtitle().toString());
    }

    // J10: the row's context menu "Delete" takes the record out of the store and the list
    @Test
    public void rowMenuDeleteRemovesTheRecord() {
        LedgerRepository ledger = twoRecords(-2L, "", -2L, "");

        // Item 0, Delete, applied to child 1, the newer record of 25.
        MainActivity main = rowMenu(0);
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);

        Record left = ledger.getRealm().where(Record.class).findFirst();
        assertEquals(1, ledger.getRealm().where(Record.class).count());
        // compareTo is used instead of equals, because BigDecimal.equals also compares scale. The
        // amount is rebuilt from the stored integer and fractional parts.
        assertEquals(0, new BigDecimal("40").compareTo(AmountFormatter.Companion.fromParts(left.getIntegerPart(), left.getFractionalPart())));
        List<String> shown = new ArrayList<>();
        texts(records, shown);
        String all = String.join("|", shown);
        assertTrue(all, all.contains("40.00") && !all.contains("25.00"));
    }

    // J10: the latest record of a recurring series asks "this record or the series"; the series goes whole
    @Test
    public void seriesDeleteRemovesEveryRecordOfTheSeries() {
        long now = System.currentTimeMillis();
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        LedgerRepository ledger = wallet(now);
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        // a daily record begun two days ago, whose next record fell due yesterday
        ledger.insertNewRecord(1, 10, 0, now - 2 * day, -2L, noPlace, wallet.getGuid(), "Rent", "", "", false,
                AmountFormatter.Companion.splitParts(new BigDecimal("30")));
        // Changing a Realm object's field needs an open transaction. Setting nextOccurrence to
        // yesterday makes the series due when the app next opens.
        ledger.getRealm().beginTransaction();
        ledger.getRealm().where(RecordTemplate.class).findFirst().nextOccurrence = now - day;
        ledger.getRealm().commitTransaction();

        MainActivity main = openWallet();
        // The count is read after the app opened, so it includes the records the due series
        // produced.
        assertEquals(3, ledger.getRealm().where(Record.class).count());
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        openFirstDay(records);
        // today's record is the series' latest
        Taps.longTap(records.getChildAt(1).findViewById(R.id.root));
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 is Delete. For the series' latest record it opens a second, appcompat dialog
        // instead of deleting at once.
        Taps.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog series = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button chooses the whole series: every record and the RecordTemplate go.
        Taps.tap(series.findViewById(R.id.negative_button));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ledger.getRealm().where(Record.class).count());
        assertEquals(0, ledger.getRealm().where(RecordTemplate.class).count());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_records_layout).getVisibility());
    }

    // J06/J12: a transfer's row names, beside this sheet, the other sheet of the transfer
    @Test
    public void transferRowNamesTheOtherSheet() {
        // 10 into Wallet from Bank: the transfer button, the amount, Bank, save on both screens
        MainActivity main = TransferAddFragmentTest.transferTen(wallet(System.currentTimeMillis()), "USD");
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        openFirstDay(records);
        // the sheets line is written at the screen's next frame, which Robolectric does not draw
        records.getViewTreeObserver().dispatchOnDraw();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the transfer's row, below the day header.
        String sheets = Taps.shown((TextView) records.getChildAt(1).findViewById(R.id.tvSheetsInfo)).getText().toString();
        assertTrue(sheets, sheets.contains("Wallet") && sheets.contains("Bank"));
    }

    // J09: with Wallet the only sheet, Move tells there is no other sheet and opens no move screen
    @Test
    public void moveWithoutAnotherSheetShowsTheNoSheetsError() {
        twoRecords(-2L, "", -2L, "");

        MainActivity main = rowMenu(1);
        // A null sheetList means no move screen was created. The error is shown in the latest
        // dialog instead.
        assertNull("the move screen opened", main.findViewById(R.id.sheetList));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.move_no_sheets_error), Taps.shown(message).getText().toString());
    }

    // a tap on the first day's header lists its records
    // Wallet's records, their day open, then the newer record's row menu and its item (0 delete, 1 move)
    public static MainActivity rowMenu(int item) {
        MainActivity main = openWallet();
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        openFirstDay(records);
        // the day's header, then the newer record
        Taps.longTap(records.getChildAt(1).findViewById(R.id.root));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static void openFirstDay(RecyclerView records) {
        // Child 0 must be the first day's header. The tap inserts its records below it, so the
        // list is laid out again to create their rows.
        Taps.tap(records.getChildAt(0).findViewById(R.id.root));
        shadowOf(Looper.getMainLooper()).idle();
        layout(records);
    }

    // the first view of the type in a tree, depth first
    public static <T extends View> T first(View view, Class<T> type) {
        // Taps.find does the depth-first search. Class.cast returns null for a null result.
        return type.cast(Taps.find(view, type::isInstance));
    }

    public static void layout(View view) {
        // EXACTLY specs force the view to a 1080 by 1920 size, so RecyclerView creates rows for
        // the items that fit. The idle that follows runs work posted during layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
