package com.mellabex.costtrack.android.view.diagram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.statistics.StatsScreen;
import com.mellabex.costtrack.android.view.views.PieChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntityBase;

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
        data.add("25", a, 1, "");
        data.add("75", b, 1, "");
        data.add("500", b, 0, "");

        MainActivity main = StatsScreen.open();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnChart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the sums are worked out off the main thread
        RecyclerView list = main.findViewById(R.id.rvStats);
        for (int wait = 0; wait < 100 && list.getChildCount() == 0; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.percent)).getText()
                    + " " + ((TextView) row.findViewById(R.id.value)).getText());
        }
        Collections.sort(rows);
        List<String> expected = new ArrayList<>(Arrays.asList(a.getName() + " 25% 25.00", b.getName() + " 75% 75.00"));
        Collections.sort(expected);
        assertEquals(expected, rows);
        assertEquals(2, ((PieChartView) main.findViewById(R.id.diagram)).arcs.size());
    }
}
