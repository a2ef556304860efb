package com.mellabex.costtrack.android.view.search;

import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.layout;
import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.texts;
import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.twoRecords;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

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
        twoRecords("Coffee beans", "Train ticket");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.search);
        shadowOf(Looper.getMainLooper()).idle();
        // the search field of the screen's toolbar
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.searchActionItem).getActionView();
        search.setQuery("coffee", false);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        List<String> shown = new ArrayList<>();
        texts(records, shown);
        String all = String.join("|", shown);
        assertTrue(all, all.contains("Coffee beans"));
        assertFalse(all, all.contains("Train ticket"));
    }
}
