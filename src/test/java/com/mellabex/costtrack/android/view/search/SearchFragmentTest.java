/*
 * Robolectric tests of record search that reuse RecordsListFragmentTest's store helpers. search
 * starts MainActivity, taps the toolbar's search item, selects a tab by index, opens the search
 * field and types the text. It then lays out the results list and returns all shown texts joined
 * by "|". The tests assert what each tab matches: tab 0 a description, tab 2 a category title, tab
 * 3 a place name. Each test also checks that a record matching only through another field is left
 * out.
 */
package com.mellabex.costtrack.android.view.search;

import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.layout;
import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.texts;
import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.twoRecords;
import static com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest.wallet;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AmountFormatter;
import unnamed.EntryRepository;
import unnamed.GeoTag;
import unnamed.LedgerRepository;
import unnamed.Sheet;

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

        // Lowercase "coffee" finds "Coffee beans", so the match ignores case.
        String all = search("coffee", 0);
        assertTrue(all, all.contains("Coffee beans"));
        assertFalse(all, all.contains("Train ticket"));
    }

    // the Category tab matches the category's title only, not a description holding the text
    @Test
    public void categoryTabMatchesTheCategoryTitle() {
        // The record of category 1 (25) is expected among the results, so that category's title
        // must contain "cafe". The 40 record says Cafe only in its description.
        twoRecords(1L, "", 2L, "Cafe receipt");
        String all = search("cafe", 2);
        assertTrue(all, all.contains("25.00"));
        assertFalse(all, all.contains("Cafe receipt"));
    }

    // the Place tab matches the record's place name, not its description
    @Test
    public void placeTabMatchesThePlaceName() {
        long now = System.currentTimeMillis();
        LedgerRepository ledger = wallet(now);
        // The repository comes from Koin's global context. addPlace returns the new place's id,
        // which is used below to fetch its GeoTag.
        long bakery = KoinJavaComponent.get(EntryRepository.class).addPlace("Bakery", "Main St 1");
        String wallet = ledger.getRealm().where(Sheet.class).findFirst().getGuid();
        ledger.insertRecord(wallet, AmountFormatter.Companion.splitParts(new BigDecimal("25")), now,
                ledger.getRealm().where(GeoTag.class).equalTo("id", bakery).findFirst(), -2L, false, 1, "", "", "", "");
        // This record uses the first GeoTag, the no-place one, and names the bakery only in its
        // description.
        ledger.insertRecord(wallet, AmountFormatter.Companion.splitParts(new BigDecimal("40")), now - 1000,
                ledger.getRealm().where(GeoTag.class).findFirst(), -2L, false, 1, "Bakery bill", "", "", "");
        String all = search("bakery", 3);
        assertTrue(all, all.contains("25.00"));
        assertFalse(all, all.contains("Bakery bill"));
    }

    // the home screen's toolbar search, a tap on the tab, the text typed: the texts of the results
    public static String search(String text, int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.search);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The TabLayout's first child holds the tab views, so getChildAt(tab) picks a tab by its
        // index.
        Taps.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        Taps.tapMenu(main, R.id.searchActionItem);
        // The field is the action view of the menu item tapped just before, read from the
        // activity's options menu through its shadow.
        SearchView field = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.searchActionItem).getActionView();
        Taps.search(field, text);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = main.findViewById(R.id.records);
        // The results are laid out so their rows exist before the texts are collected.
        layout(records);
        List<String> shown = new ArrayList<>();
        texts(records, shown);
        return String.join("|", shown);
    }
}
