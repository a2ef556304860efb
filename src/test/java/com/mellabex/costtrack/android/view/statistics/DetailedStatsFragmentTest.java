/*
 * Robolectric tests of the detail screen reached by tapping a row on the statistics screen's
 * category tab (tab 1). Records are seeded through StatsScreen before StatsScreen.open navigates
 * from the main screen. The main looper is idled after each tap so that the detail's fragment and
 * list are in place before they are read.
 */
package com.mellabex.costtrack.android.view.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntityBase;

/** Detailed statistics (J18): a tapped category row of the statistics lists that category's records. */
@RunWith(RobolectricTestRunner.class)
public class DetailedStatsFragmentTest {
    /**
     * Koin's global context is stopped after each test, so it does not carry over into the next
     * test.
     */
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void tappedCategoryListsItsRecords() {
        StatsScreen data = new StatsScreen();
        EntityBase a = data.category(0);
        EntityBase b = data.category(1);
        data.add("25", a, 1, "lunch");
        data.add("7", a, 1, "coffee");
        data.add("40", b, 1, "bus");

        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = main.findViewById(R.id.items);
        // Only the row titled with category a's name is tapped, so b's "bus" record must stay out
        // of the detail.
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(a.getName())) {
                Taps.tap(row.findViewById(R.id.itemRoot));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // the records come grouped under their month, which a tap opens
        List<String> comments = StatsScreen.detailComments(main);
        // The comments are sorted because the order inside the month group is not part of the
        // check.
        Collections.sort(comments);
        assertEquals(Arrays.asList("coffee", "lunch"), comments);
    }

    @Test
    public void detailHidesTheProgressAndAnswersBack() {
        StatsScreen data = new StatsScreen();
        data.add("25", data.category(0), 1, "lunch");
        MainActivity main = StatsScreen.open();
        Taps.tapTab(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = main.findViewById(R.id.items);
        // With a single category there is one row, at child 0.
        Taps.tap(items.getChildAt(0).findViewById(R.id.itemRoot));
        shadowOf(Looper.getMainLooper()).idle();

        // the tapped row's progress overlay is gone once the detail's list shows, and touches reach it
        assertFalse(main.findViewById(R.id.progressRoot).isShown());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back pops the detail and returns to the statistics destination.
        assertEquals(R.id.statsFragment, Navigation.findNavController(main, R.id.main_content).getCurrentDestination().getId());
    }
}
