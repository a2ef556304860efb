/*
 * Robolectric tests of two settings spinners and what they change elsewhere: categories ordered by
 * use, and sheets ordered by last change. Each test prepares store data through
 * RecordsListFragmentTest's helpers, opens settings, and taps the spinner's parent row to show its
 * popup. It then picks choice 1 and checks the value saved in SettingsPrefs. Finally it reopens
 * the app and reads the result, either on the record screen's category grid or in the search
 * results. The h2000dp qualifier gives the emulated screen a 2000dp height.
 */
package com.mellabex.costtrack.android.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragmentTest;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.search.SearchFragmentTest;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** J35: the settings' orders; categories by use start the record screen's grid with the most used, sheets last changed first lead the search results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryOrderSettingTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void orderByUseStartsTheGridWithTheMostUsedCategory() {
        Application app = RuntimeEnvironment.getApplication();
        // one expense under Home, fifth of the expense categories as arranged
        long now = System.currentTimeMillis();
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        // Home is not first in the default arrangement, so it can lead the grid only if use
        // decides the order.
        long home = ledger.getRealm().where(EntityBase.class).equalTo("title", "Home").findFirst().getEntityId();
        ledger.insertRecord(ledger.getRealm().where(Sheet.class).findFirst().getGuid(), AmountFormatter.Companion.splitParts(BigDecimal.TEN),
                now, ledger.getRealm().where(GeoTag.class).findFirst(), home, false, 1, "", "", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // a tap on the row opens its spinner's choices (the app stays)
        AppCompatSpinner order = main.findViewById(R.id.spinnerCategoryOrder);
        // The tap goes to the spinner's parent row. The checks below confirm the activity did not
        // finish and a popup of choices is showing.
        Taps.tap((View) order.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // Choice 1 is "by use"; the saved setting then reads back as 1.
        Taps.choose(order, 1);
        // Lays out the screen and idles the looper before the saved setting is read back.
        RecordsListFragmentTest.layout(main.findViewById(R.id.main_content));
        assertEquals(1, new SettingsPrefs(app).getCategoryOrder());

        // Starts a new MainActivity, so the category grid is built with the saved order.
        MainActivity again = RecordsListFragmentTest.openWallet();
        // The first image in the records header opens the record screen and its category grid.
        Taps.tap(RecordAddFragmentTest.firstImage(again.findViewById(R.id.recordsHeader)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = RecordAddFragmentTest.categoryGrid(again);
        List<String> shown = new ArrayList<>();
        RecordsListFragmentTest.texts(grid, shown);
        // the search tile, then Home
        assertEquals("Home", shown.get(1));
    }

    @Test
    public void sheetOrderByChangeListsTheLastChangedSheetFirstInSearch() {
        Application app = RuntimeEnvironment.getApplication();
        // "Tea" in Wallet, the first sheet as arranged, and in Bank, the second (order 1; the mask keeps it), changed since
        long now = System.currentTimeMillis();
        // Wallet is created one minute (60,000 ms) before Bank.
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now - 60_000L);
        // Bank gets order 1, after Wallet, so by arrangement Wallet comes first and only the
        // setting can put Bank ahead.
        LedgerRepository.addSheet(ledger, "Bank", "0", "USD", true, false, now, "", 1, -1L, GroupEntity.DEFAULT, 0x340);
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        // Both sheets get a "Tea" record, so a search for "tea" returns one result from each.
        for (Sheet sheet : ledger.getRealm().where(Sheet.class).findAll()) {
            ledger.insertRecord(sheet.getGuid(), AmountFormatter.Companion.splitParts(BigDecimal.ONE), now, noPlace, -2L, false, 1, "Tea", "", "", "");
        }
        // Set after the inserts so these are the final dates: Bank changed at now, Wallet a minute
        // earlier.
        ledger.updateSheetDate(now, ledger.getRealm().where(Sheet.class).equalTo("title", "Bank").findFirst().getGuid());
        ledger.updateSheetDate(now - 60_000L, ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid());
        MainActivity main = AboutFragmentTest.openSettings();
        // a tap on the row opens its spinner's choices; "last changed first"
        Spinner order = main.findViewById(R.id.spinnerSheetOrder);
        Taps.tap((View) order.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // Choice 1 is "last changed first"; it is stored as cost sheet order 1.
        Taps.choose(order, 1);
        RecordsListFragmentTest.layout(main.findViewById(R.id.main_content));
        assertEquals(1, new SettingsPrefs(app).getCostSheetOrder());

        String found = SearchFragmentTest.search("tea", 0);
        // Bank's first mention must come before Wallet's in the joined texts, so Bank's result is
        // listed first.
        assertTrue(found, found.indexOf("Bank") < found.indexOf("Wallet"));
    }
}
