/*
 * Robolectric tests of the line chart opened by the statistics screen's chart button.
 * openLineChart, also used by the pie chart and filter tests, takes the intent the button started,
 * builds LineChartActivity from it, and waits until the chart has data. The data sets are read as
 * income, expense, balance. Each test seeds records through StatsScreen, and the second one also
 * adds a sheet with an opening balance that starts last month.
 */
package com.mellabex.costtrack.android.view.linechart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.statistics.StatsScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntityBase;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;

/** Line chart (J19): the date tab's chart button opens a chart whose lines carry the period's income, expense and balance. */
@RunWith(RobolectricTestRunner.class)
public class LineChartFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void chartShowsThePeriodsIncomeAndExpense() throws InterruptedException {
        StatsScreen data = new StatsScreen();
        EntityBase a = data.category(0);
        // An income of 100 and an expense of 30 give the points 100 and 30, and a balance of 100 -
        // 30 = 70.
        data.add("100", a, 0, "");
        data.add("30", a, 1, "");

        LineChart chart = openLineChart(StatsScreen.open());
        // one point per line for the one period: income, expense, balance
        List<Float> points = new ArrayList<>();
        for (LineDataSet set : chart.getData().getDataSets()) {
            assertEquals(1, set.getEntryCount());
            points.add(set.getEntryForIndex(0).getY());
        }
        assertEquals(Arrays.asList(100f, 30f, 70f), points);
    }

    /** The balance line runs on from month to month and takes in a sheet's opening balance from the month the sheet starts. */
    @Test
    public void balanceLineCarriesTheOpeningBalance() throws InterruptedException {
        StatsScreen data = new StatsScreen();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Sheet "Cash" opens with 50 and is dated one hour before last month's record, so its
        // opening balance counts from that month.
        LedgerRepository.addSheet(data.ledger, "Cash", "50", "USD", true, false, lastMonth.getTimeInMillis() - 3600_000L, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        EntityBase a = data.category(0);
        data.add("30", a, 1, "", lastMonth.getTimeInMillis());
        data.add("100", a, 0, "");

        // Set 2 is the balance. Last month gives 50 - 30 = 20, and this month carries that on: 20
        // + 100 = 120.
        LineDataSet balance = openLineChart(StatsScreen.open()).getData().getDataSets().get(2);
        assertEquals(2, balance.getEntryCount());
        assertEquals(20f, balance.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(120f, balance.getEntryForIndex(1).getY(), 0.001f);
    }

    /** The date tab's chart button on the statistics screen, then the chart once its lines are in. */
    public static LineChart openLineChart(MainActivity stats) throws InterruptedException {
        Taps.tap(stats.findViewById(R.id.btnChart));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intent the button starts instead of launching it, so the test
        // builds LineChartActivity from that intent itself.
        Intent started = shadowOf(stats).getNextStartedActivity();
        LineChart chart = Robolectric.buildActivity(LineChartActivity.class, started).setup().get().findViewById(R.id.chartView);
        // the lines are worked out off the main thread
        for (int wait = 0; wait < 100 && chart.getData() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return chart;
    }
}
