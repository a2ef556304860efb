/*
 * Robolectric tests that drive the statistics screen's filter with taps and then check what the
 * statistics tabs show. Each test seeds records through StatsScreen, opens the main screen's
 * statistics action and then the filter from the menu. The helpers incomeUnchecked and
 * openInterval leave the filter open, so the caller decides whether to save it and apply it. After
 * every tap the main looper is idled, so that navigation and dialogs have run before the next view
 * lookup.
 */
package com.mellabex.costtrack.android.view.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.linechart.LineChartFragmentTest;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.statistics.StatsScreen;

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

/** Filter the statistics (J21): with income unchecked in the filter's record type, a category's sum (unfiltered 70.00) is its expenses only; an interval that would start after its end is refused. */
@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {
    /**
     * Koin's global context is stopped after each test, so it does not carry over into the next
     * test's start-up.
     */
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Runs every task posted to the main looper. Without this, a lookup right after a tap can
     * still see the screen that was there before the tap.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // an income of 100 and an expense of 30 in the category; statistics, filter, record type, income unchecked, saved
    private static MainActivity incomeUnchecked(EntityBase a, StatsScreen data) {
        // Type 0 is income and type 1 is expense, so without a filter this category sums to 100 -
        // 30 = 70.
        data.add("100", a, 0, "");
        data.add("30", a, 1, "");
        MainActivity main = StatsScreen.open();
        Taps.tapMenu(main, R.id.filterButton);
        idle();
        // The type row opens a list of record types under R.id.items.
        Taps.tap(main.findViewById(R.id.type_root));
        idle();
        RecyclerView types = main.findViewById(R.id.items);
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            // The row is matched by its shown string, so only the row titled with R.string.income
            // is tapped, which unchecks it.
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(main.getString(R.string.income))) {
                Taps.tap(row.findViewById(R.id.itemRoot));
            }
        }
        idle();
        // Saving returns to the filter, but nothing is applied yet; callers still tap applyButton
        // themselves.
        Taps.tapMenu(main, R.id.saveItem);
        idle();
        return main;
    }

    @Test
    public void expensesOnlyFilterLeavesTheExpenseSum() throws InterruptedException {
        StatsScreen data = new StatsScreen();
        EntityBase a = data.category(0);
        MainActivity main = incomeUnchecked(a, data);
        Taps.tapMenu(main, R.id.applyButton);
        idle();

        // Tab 1 is the category tab. With income left out, only the 30 expense counts, so the
        // single row reads 30.00 instead of 70.00.
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        idle();
        assertEquals(Collections.singletonList(a.getName() + " 30.00"), StatsScreen.shownRows(main));

        // and the date tab's line chart: no income, the expense of 30, a balance of -30
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0));
        idle();
        List<Float> points = new ArrayList<>();
        // Takes the last point of each data set. The asserted order means the sets are income,
        // expense and balance: 0, 30 and 30 less, i.e. -30.
        for (LineDataSet set : LineChartFragmentTest.openLineChart(main).getData().getDataSets()) {
            points.add(set.getEntryForIndex(set.getEntryCount() - 1).getY());
        }
        assertEquals(Arrays.asList(0f, 30f, -30f), points);
    }

    /** Picks a date for the interval row at that position in the date dialog. */
    private static void pickDate(MainActivity main, int position, int year, int month, int day) {
        RecyclerView rows = main.findViewById(R.id.items);
        Taps.tap(rows.getChildAt(position).findViewById(R.id.itemRoot));
        idle();
        // The tapped row's date dialog is the latest dialog shown. Its OK button is pressed after
        // the date is set.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Taps.date(dialog, year, month, day);
        Taps.tap(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
        idle();
    }

    /** The statistics screen's filter, and its interval's two dates. */
    private static MainActivity openInterval() {
        MainActivity main = StatsScreen.open();
        Taps.tapMenu(main, R.id.filterButton);
        idle();
        // The interval row opens its two date rows. In these tests position 0 is the start and
        // position 1 is the end.
        Taps.tap(main.findViewById(R.id.interval_root));
        idle();
        return main;
    }

    @Test
    public void startAfterTheChosenEndIsRefused() {
        // The first run and the sheet are set up; no records are needed to test the dates.
        new StatsScreen();
        MainActivity main = openInterval();

        // The end is set to 10 January first. A start of 1 February then falls after it, and the
        // refusal appears as a dialog with filter_invalid_dates.
        pickDate(main, 1, 2020, Calendar.JANUARY, 10);
        pickDate(main, 0, 2020, Calendar.FEBRUARY, 1);
        assertEquals(main.getString(R.string.filter_invalid_dates),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void endDateAloneLeavesOutLaterRecords() {
        // expenses "early" of 30 on 5 January 2020 and "late" of 50 on 20 January 2020 at the Market; the filter's
        // interval with only its end set, to 10 January 2020, applied: the category tab's sum and the records that the
        // detail of each tab's first row lists (the month, the category, the place)
        StatsScreen data = new StatsScreen();
        EntityBase a = data.category(0);
        // The place is given to both records, so the place tab has a first row to open.
        GeoTag market = data.ledger.createGeoTag(System.currentTimeMillis(), "Market", "2 Main St");
        data.add("30", a, 1, "early", new GregorianCalendar(2020, Calendar.JANUARY, 5).getTimeInMillis(), market);
        data.add("50", a, 1, "late", new GregorianCalendar(2020, Calendar.JANUARY, 20).getTimeInMillis(), market);
        MainActivity main = openInterval();
        // Only the end is picked, so 5 January falls inside the interval and 20 January falls
        // outside it.
        pickDate(main, 1, 2020, Calendar.JANUARY, 10);
        Taps.tapMenu(main, R.id.saveItem);
        idle();
        Taps.tapMenu(main, R.id.applyButton);
        idle();

        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        idle();
        // The category sum is 30.00 because only the "early" record counts.
        assertEquals(Collections.singletonList(a.getName() + " 30.00"), StatsScreen.shownRows(main));
        // Tabs 0 to 2 are date, category and place. Each tab's first row opens a detail whose
        // first group must list only "early". Back then returns to the statistics before the next
        // tab is opened.
        for (int tab = 0; tab < 3; tab++) {
            Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab));
            idle();
            Taps.tap(((RecyclerView) main.findViewById(R.id.items)).getChildAt(0).findViewById(R.id.itemRoot));
            idle();
            assertEquals("tab " + tab, Collections.singletonList("early"), StatsScreen.detailComments(main));
            main.getOnBackPressedDispatcher().onBackPressed();
            idle();
        }
    }

    @Test
    public void typeChosenBeforeOpeningPlacesIsApplied() {
        StatsScreen data = new StatsScreen();
        MainActivity main = incomeUnchecked(data.category(0), data);
        // Opening places and saving them returns to the filter. The expense type chosen earlier
        // must survive this round trip.
        Taps.tap(main.findViewById(R.id.places_root));
        idle();
        Taps.tapMenu(main, R.id.saveItem);
        idle();

        assertEquals(main.getString(R.string.expense), ((TextView) main.findViewById(R.id.type_value)).getText().toString());
        Taps.tapMenu(main, R.id.applyButton);
        idle();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        idle();
        RecyclerView list = main.findViewById(R.id.items);
        // The first category row's value is 30.00, the expense alone.
        assertEquals("30.00", ((TextView) list.getChildAt(0).findViewById(R.id.value)).getText().toString());
    }
}
