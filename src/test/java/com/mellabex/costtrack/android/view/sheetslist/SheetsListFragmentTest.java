/*
 * Robolectric tests that seed a ledger through LedgerRepository and then read what the main
 * screen's sheets list shows. Each test runs SplashActivity first, so that the first-run setup
 * (default currency, categories, group and a place) exists before the repository writes. The tests
 * then add sheets and records directly and build MainActivity. They drain the main looper so the
 * list binds its rows before any row is read. One test also changes a setting and starts a second
 * MainActivity to check that the change is kept.
 */
package com.mellabex.costtrack.android.view.sheetslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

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

import unnamed.AmountFormatter;
import unnamed.CurrencyEntity;
import unnamed.CurrencyUpdate;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** The home screen (J02): each sheet in the main screen's list with its balance. */
@RunWith(RobolectricTestRunner.class)
public class SheetsListFragmentTest {
    /**
     * Koin's global context outlives a test, so it is stopped here and the next test's application
     * can start it again.
     */
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void homeListsEachSheetWithItsBalance() {
        Application app = RuntimeEnvironment.getApplication();
        // The first-run setup must come before any repository write, because later steps rely on
        // what it stores, such as the single place queried below.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        long now = System.currentTimeMillis();
        // the defaults mask 0x3c0 takes a new guid, no parent and the default group
        LedgerRepository.addSheet(ledger, "Wallet", "100", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        // addSheet gives the sheet a new guid, so the sheet is found again by its title.
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        // After the first run there is exactly one GeoTag, and the record uses it as its place.
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        // Type 1 is an expense, so the wallet's balance goes from its starting 100 down to 75.
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), now, noPlace, -2L, false, 1, "", "", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted to the main looper, so the list has attached children before
        // the loop reads them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.sheetsList);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, and any child without both a title and a sum view is
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            TextView sum = row.findViewById(R.id.sum);
            if (title != null && sum != null) {
                rows.add(title.getText() + " " + sum.getText());
            }
        }
        assertEquals(1, rows.size());
        // The check uses startsWith, so the sum may carry decimals or a currency after the number;
        // on failure the row's text is the message.
        assertTrue(rows.get(0), rows.get(0).startsWith("Wallet 75"));
    }

    /** J02/J28: the home total and a group's sum add each sheet's balance in the default currency, at the stored rates. */
    @Test
    public void totalsAreInTheDefaultCurrency() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        // This adds the GBP currency next to the first-run USD, so the second sheet below can use
        // it.
        ledger.getRealm().executeTransaction(new CurrencyUpdate("GBP", "Pound"));
        // rates per dollar: a pound at 0.5; an empty second group, so the default group's header and sum show
        ledger.getRealm().executeTransaction(realm -> {
            realm.where(CurrencyEntity.class).equalTo("title", "USD").findFirst().rate = 1.0;
            realm.where(CurrencyEntity.class).equalTo("title", "GBP").findFirst().rate = 0.5;
            GroupEntity other = new GroupEntity();
            other.id = "g1";
            realm.insertOrUpdate(other);
        });
        long now = System.currentTimeMillis();
        // Cash holds 100 USD and Purse holds 30 GBP, both in the default group.
        LedgerRepository.addSheet(ledger, "Cash", "100", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        LedgerRepository.addSheet(ledger, "Purse", "30", "GBP", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        // The shown list is filled from the view tree under main_content, and the assertion below
        // looks only for exact strings in it.
        RecordsListFragmentTest.texts(main.findViewById(R.id.main_content), shown);
        // the toolbar's total and the group's sum: 100 USD and 30 GBP as 60 USD
        assertTrue(shown.toString(), shown.contains("160 USD") && shown.contains("160.00 USD"));
    }

    /** J35: the settings' overall-total row turns off a sheet's balance in the default currency (on at first). */
    @Test
    public void overallTotalRowHidesTheBalanceInTheDefaultCurrency() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        // A currency other than the default is chosen, so the sheet has a converted balance to
        // show or hide.
        String other = "USD".equals(new SettingsPrefs(app).getDefaultCurrency()) ? "EUR" : "USD";
        LedgerRepository.addSheet(ledger, "Travel", "100", other, true, false, System.currentTimeMillis(), "", 0, -1L,
                GroupEntity.DEFAULT, 0x3c0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The converted balance is visible before the setting is touched.
        assertEquals(View.VISIBLE, convertedSum(main).getVisibility());
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap goes to the row two levels above the title, which is the view that takes the
        // tap.
        Taps.tap((View) main.findViewById(R.id.equivalentBalanceTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh MainActivity rebuilds the list, so the assertion reads the stored setting and
        // not the old view state.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, convertedSum(again).getVisibility());
    }

    /**
     * Returns the converted-sum view of the first attached row that has one; if no row has it, an
     * AssertionError fails the test.
     */
    private static View convertedSum(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.sheetsList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View sum = list.getChildAt(i).findViewById(R.id.sumConverted);
            if (sum != null) {
                return sum;
            }
        }
        throw new AssertionError("no sheet row");
    }
}
