/*
 * Robolectric tests of the statistics screen's three tabs, its sort dialog and its share action.
 * Records are seeded through the screen field's StatsScreen, and StatsScreen.open then navigates
 * to statistics. The date tab shows first, so tabs 1 (category) and 2 (place) are reached with a
 * tap. Rows are read as "title value" strings.
 */
package com.mellabex.costtrack.android.view.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.EntityBase;
import unnamed.GeoTag;

/** Statistics (J17): from the home screen's statistics action, the date tab lists each month, the category tab each category and the place tab each place with its sum, in the sort dialog's order. */
@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {
    /**
     * Koin's global context is stopped after each test, so it does not carry over into the next
     * test.
     */
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /**
     * This is set by each test before StatsScreen.open is called.
     */
    private StatsScreen screen;

    /** The statistics screen's category tab: each row's title and value, sorted. */
    private List<String> categoryRows() {
        // The rows are sorted because these callers compare contents, not the list's order.
        MainActivity main = StatsScreen.open();
        TabLayout tabs = main.findViewById(R.id.tabs);
        Taps.tapTab(tabs.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = StatsScreen.shownRows(main);
        Collections.sort(rows);
        return rows;
    }

    /** Sorts the shown tab by the sort dialog's choice at that position, confirmed with OK. */
    private static List<String> sortBy(MainActivity main, int position) {
        // Taps the dialog's item at the given position and confirms with OK, then reads the rows
        // in their new order.
        Taps.tap(main.findViewById(R.id.sort_button));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Taps.tapItem(dialog.getListView(), position);
        Taps.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        return StatsScreen.shownRows(main);
    }

    @Test
    public void categoryTabListsEachCategoryWithItsSum() {
        screen = new StatsScreen();
        EntityBase a = screen.category(0);
        EntityBase b = screen.category(1);
        screen.add("25", a, 1, "");
        screen.add("40", b, 1, "");

        // The expected rows are sorted the same way, so the two lists line up.
        List<String> expected = new ArrayList<>(Arrays.asList(a.getName() + " 25.00", b.getName() + " 40.00"));
        Collections.sort(expected);
        assertEquals(expected, categoryRows());
    }

    @Test
    public void sortDialogOrdersTheCategoriesByBalanceEitherWay() {
        screen = new StatsScreen();
        EntityBase a = screen.category(0);
        EntityBase b = screen.category(1);
        screen.add("25", a, 0, "");
        screen.add("40", b, 0, "");
        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        // In the asserted results, position 1 orders by balance from 40 down to 25, and position 2
        // orders from 25 up to 40.
        assertEquals(Arrays.asList(b.getName() + " 40.00", a.getName() + " 25.00"), sortBy(main, 1));
        assertEquals(Arrays.asList(a.getName() + " 25.00", b.getName() + " 40.00"), sortBy(main, 2));
    }

    @Test
    public void dateTabListsEachMonthWithItsSum() {
        screen = new StatsScreen();
        EntityBase a = screen.category(0);
        // Both March records fall in one month, giving 25 + 10 = 35, and May has 40. The date tab
        // lists May first.
        Calendar march = new GregorianCalendar(2024, Calendar.MARCH, 15);
        Calendar may = new GregorianCalendar(2024, Calendar.MAY, 2);
        screen.add("25", a, 0, "", march.getTimeInMillis());
        screen.add("10", a, 0, "", march.getTimeInMillis());
        screen.add("40", a, 0, "", may.getTimeInMillis());
        MainActivity main = StatsScreen.open();
        assertEquals(Arrays.asList("May 2024 40.00", "March 2024 35.00"), StatsScreen.shownRows(main));
    }

    @Test
    public void placeTabListsEachPlaceWithItsSum() {
        screen = new StatsScreen();
        EntityBase a = screen.category(0);
        long now = System.currentTimeMillis();
        // The creation times differ by one millisecond, giving the two places distinct times.
        GeoTag cafe = screen.ledger.createGeoTag(now, "Corner Cafe", "1 Main St");
        GeoTag market = screen.ledger.createGeoTag(now + 1, "Market", "2 Main St");
        screen.add("25", a, 0, "", now, cafe);
        screen.add("10", a, 0, "", now, cafe);
        screen.add("40", a, 0, "", now, market);
        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        // The two Corner Cafe records add up to 35. The asserted order puts Market 40.00 before
        // Corner Cafe 35.00.
        assertEquals(Arrays.asList("Market 40.00", "Corner Cafe 35.00"), StatsScreen.shownRows(main));
    }

    @Test
    public void shareSendsTheShownRowsAsText() {
        // J22: the share action hands the category tab's rows to a chooser as plain text
        screen = new StatsScreen();
        EntityBase a = screen.category(0);
        screen.add("25", a, 1, "");
        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.tapMenu(main, R.id.shareButton));
        shadowOf(Looper.getMainLooper()).idle();
        // The started chooser intent carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text itself is passed as the failure message, so a mismatch shows what was sent.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getName() + ": "));
    }

    @Test
    public void categorySumIsItsIncomeLessItsExpenses() {
        // the statistics filter takes both record types by default
        screen = new StatsScreen();
        EntityBase a = screen.category(0);
        // By default both types count, so income 100 less expense 30 gives 70.00.
        screen.add("100", a, 0, "");
        screen.add("30", a, 1, "");

        assertEquals(Collections.singletonList(a.getName() + " 70.00"), categoryRows());
    }
}
