/*
 * Robolectric tests that seed statistics data through StatsScreen, open the main activity, switch
 * to tab 1 and press the chart button, then check the pie chart's rows, its adapter items and the
 * PDF it shares. openPieChart is shared by all three tests: it waits for the list rows, because
 * the sums arrive from another thread. The second test also calls the line chart helper and
 * compares the two charts' expense totals for the current month. Koin's global context is stopped
 * after each test, so none of its state carries into the next test.
 */
package com.mellabex.costtrack.android.view.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.linechart.LineChartFragmentTest;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.statistics.StatsScreen;
import com.mellabex.costtrack.android.view.views.PieChartView;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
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

import unnamed.DiagramAdapter;
import unnamed.EntityBase;
import unnamed.StatisticsItem;

/** Pie chart (J20): the category tab's chart button shows one slice and one row per expense category, with its share (the income left out). */
@RunWith(RobolectricTestRunner.class)
public class DiagramFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void categoryChartSharesTheMonthsExpenses() throws InterruptedException {
        StatsScreen data = new StatsScreen();
        EntityBase a = data.category(0);
        EntityBase b = data.category(1);
        // In these tests type 1 is an expense and type 0 an income. Expenses of 25 and 75 give the
        // 25% and 75% split in the expected rows. The 500 income in category b must add neither a
        // slice nor a row.
        data.add("25", a, 1, "");
        data.add("75", b, 1, "");
        data.add("500", b, 0, "");

        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        // Idling the main looper runs the work the tab switch posted, so the chart button belongs
        // to the category tab when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = openPieChart(main);
        // Each row is flattened to "title percent value", so the whole list is checked by one
        // assertion. Sorting both lists means the test does not depend on the order in which the
        // adapter lists categories.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.percent)).getText()
                    + " " + ((TextView) row.findViewById(R.id.value)).getText());
        }
        Collections.sort(rows);
        // Against a total of 100, 25 is 25% and shows as 25.00 with two decimals; the same holds
        // for 75.
        List<String> expected = new ArrayList<>(Arrays.asList(a.getName() + " 25% 25.00", b.getName() + " 75% 75.00"));
        Collections.sort(expected);
        assertEquals(expected, rows);
        // The pie needs one arc per expense category, so two arcs here, the same as the two rows.
        assertEquals(2, ((PieChartView) main.findViewById(R.id.diagram)).arcs.size());
    }

    /** The pie of this month's expenses and the line chart's expense point for this month hold the same sum. */
    @Test
    public void pieAndLineChartHoldTheSameMonthsExpenses() throws InterruptedException {
        StatsScreen data = new StatsScreen();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The 40 is dated last month, so it is outside this month's pie but gives the line chart a
        // second, earlier point.
        data.add("40", data.category(0), 1, "", lastMonth.getTimeInMillis());
        data.add("25", data.category(0), 1, "");
        data.add("75.5", data.category(1), 1, "");
        // This month's pie should hold 25 + 75.5 = 100.5; the 500 income in category 2 is left
        // out.
        data.add("500", data.category(2), 0, "");

        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        BigDecimal pieSum = BigDecimal.ZERO;
        // The test sums the adapter's StatisticsItem amounts, not the shown text, so display
        // rounding cannot hide a difference.
        for (Object item : ((DiagramAdapter) openPieChart(main).getAdapter()).items) {
            pieSum = pieSum.add(((StatisticsItem) item).amount);
        }
        // BigDecimal.equals also compares scale, so stripTrailingZeros lets a sum such as 100.50
        // equal 100.5.
        assertEquals(new BigDecimal("100.5"), pieSum.stripTrailingZeros());

        // A second StatsScreen.open() gives a fresh activity, and openLineChart presses its chart
        // button.
        LineChart chart = LineChartFragmentTest.openLineChart(StatsScreen.open());
        // lines income, expense, balance; on the month tab one point per month, this month last
        LineDataSet expenses = chart.getData().getDataSets().get(1);
        // The two entries are last month's (40) and this month's. Index 1 is this month, compared
        // within 0.001 because chart Y values are floats.
        assertEquals(2, expenses.getEntryCount());
        assertEquals(pieSum.floatValue(), expenses.getEntryForIndex(1).getY(), 0.001f);
    }

    /** Share: the chart's parts as a PDF, one page each: the balance, the chart, then a page per category row. */
    @Test
    public void shareHandsAPdfPageForEachPart() throws Exception {
        StatsScreen data = new StatsScreen();
        // There are only expenses, in two categories, so the PDF should have 1 balance page, 1
        // chart page and 2 category pages, which makes 4.
        data.add("25", data.category(0), 1, "");
        data.add("75", data.category(1), 1, "");

        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        // This check confirms both category rows are bound before sharing, so the page count below
        // covers both of them.
        assertEquals(2, openPieChart(main).getChildCount());
        assertTrue(Taps.tapMenu(main, R.id.diagramShare));
        shadowOf(Looper.getMainLooper()).idle();

        // The share arrives wrapped in a chooser; the real ACTION_SEND intent is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        byte[] file;
        // The PDF bytes are read back through the content resolver from the URI in the send
        // intent's EXTRA_STREAM.
        try (InputStream in = main.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            file = in.readAllBytes();
        }
        // ISO-8859-1 maps each byte to exactly one char, so the binary file turns into a string
        // without decode errors and its ASCII markers can still be searched.
        String pdf = new String(file, StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one counts every
        // match. The \b stops "/Type /Pages", the page tree entry, from being counted as a page.
        assertEquals(4, pdf.split("/Type /Page\\b", -1).length - 1);
    }

    /** The category tab's chart button, then the list under the pie once its sums are in. */
    static RecyclerView openPieChart(MainActivity main) throws InterruptedException {
        Taps.tap(main.findViewById(R.id.btnChart));
        shadowOf(Looper.getMainLooper()).idle();
        // the sums are worked out off the main thread
        RecyclerView list = main.findViewById(R.id.rvStats);
        // It polls up to 100 times at 50 ms, about five seconds, idling the looper each time so
        // posted results get applied. If no row ever appears, the empty list is returned and the
        // caller's assertions fail.
        for (int wait = 0; wait < 100 && list.getChildCount() == 0; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }
}
