package com.mellabex.costtrack.android.view.linechart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.statistics.StatsScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntityBase;

/** Line chart (J19): the date tab's chart button opens a chart whose lines carry the period's income, expense and balance. */
@RunWith(RobolectricTestRunner.class)
public class LineChartFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void chartShowsThePeriodsIncomeAndExpense() {
        StatsScreen data = new StatsScreen();
        EntityBase a = data.category(0);
        data.add("100", a, 0, "");
        data.add("30", a, 1, "");

        MainActivity main = StatsScreen.open();
        main.findViewById(R.id.btnChart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        LineChartActivity chartScreen = Robolectric.buildActivity(LineChartActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = chartScreen.findViewById(R.id.chartView);
        // one point per line for the one period: income, expense, balance
        List<Float> points = new ArrayList<>();
        for (LineDataSet set : chart.getData().getDataSets()) {
            assertEquals(1, set.getEntryCount());
            points.add(set.getEntryForIndex(0).getY());
        }
        assertEquals(Arrays.asList(100f, 30f, 70f), points);
    }
}
