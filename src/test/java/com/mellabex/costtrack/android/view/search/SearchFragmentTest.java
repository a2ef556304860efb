package com.mellabex.costtrack.android.view.search;

import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.layout;
import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.texts;
import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.twoRecords;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search (J16): opened from the home toolbar, a typed text lists the records that match it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void typedTextListsTheMatchingRecord() {
        twoRecords(-2L, "Coffee beans", -2L, "Train ticket");

        String all = search("coffee", 0);
        assertTrue(all, all.contains("Coffee beans"));
        assertFalse(all, all.contains("Train ticket"));
    }

    // the Category tab matches the category's title only, not a description holding the text
    @Test
    public void categoryTabMatchesTheCategoryTitle() {
        twoRecords(1L, "", 2L, "Cafe receipt");
        String all = search("cafe", 2);
        assertTrue(all, all.contains("25.00"));
        assertFalse(all, all.contains("Cafe receipt"));
    }

    // the home screen's toolbar search, a tap on the tab, the text typed: the texts of the results
    private static String search(String text, int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.search);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        SearchView field = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.searchActionItem).getActionView();
        field.setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        List<String> shown = new ArrayList<>();
        texts(records, shown);
        return String.join("|", shown);
    }
}
