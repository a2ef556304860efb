/*
 * Covers the sheet editor: adding a sheet, the limit that sends a user with five sheets to
 * purchases instead, and a currency change that recalculates existing records. Each test builds
 * its state through LedgerRepository, opens MainActivity, and drives the screens with taps, idling
 * the main looper after each one so that navigation and saves finish. Results are read back from
 * the realm, through a fresh repository or through the same one after a refresh.
 */
package com.mellabex.costtrack.android.view.sheetdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.settings.currency.CurrenciesFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AmountFormatter;
import unnamed.CurrencyEntity;
import unnamed.CurrencyUpdate;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** Creating a sheet (J04): the home screen's add, the sheet editor, save. */
@RunWith(RobolectricTestRunner.class)
public class SheetDetailsFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void addedSheetIsStoredAndListedOnTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Taps.tapMenu(main, R.id.add));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.type((EditText) main.findViewById(R.id.title_entry_field), "Travel");
        // Typed with a decimal comma, this value is stored as the string "12.50", as asserted
        // below.
        Taps.type((EditText) main.findViewById(R.id.initial_balance_entry_filed), "12,5");
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh repository reads what the editor stored.
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        Sheet travel = ledger.getRealm().where(Sheet.class).equalTo("title", "Travel").findFirst();
        assertNotNull(travel);
        // The new sheet takes the currency stored by the first start.
        assertEquals("USD", travel.getCurrency());
        assertEquals("12.50", travel.getInitialBalance());

        RecyclerView list = main.findViewById(R.id.sheetsList);
        assertNotNull("back on the home screen", list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                rows.add(title.getText().toString());
            }
        }
        // Exactly one titled row must be listed; any extra sheet would fail here.
        assertEquals(1, rows.size());
        assertEquals("Travel", rows.get(0));
    }

    @Test
    public void freeUserWithFiveSheetsIsSentToPurchasesInsteadOfTheEditor() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        // Five sheets are written directly, so the add that follows is redirected.
        for (int i = 0; i < 5; i++) {
            LedgerRepository.addSheet(ledger, "Sheet " + i, "0", "USD", true, false, System.currentTimeMillis(), "", i, -1L, GroupEntity.DEFAULT, 0x3c0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Activities started so far are cleared, so the next started one is the result of the add.
        shadowOf(app).clearNextStartedActivities();

        assertTrue(Taps.tapMenu(main, R.id.add));
        shadowOf(Looper.getMainLooper()).idle();

        // The editor never opened, since its title field is absent.
        assertNull(main.findViewById(R.id.title_entry_field));
        assertEquals("com.mellabex.costtrack.android.view.purchases.PurchasesActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Still five, so no sheet was added.
        assertEquals(5, ledger.getRealm().where(Sheet.class).count());
    }

    /** A sheet with records moved to another currency: confirmed, its records are recalculated at the stored rates. */
    @Test
    public void changedCurrencyRecalculatesTheRecords() {
        // The two records hold 25 and 40, as the export test shows.
        LedgerRepository ledger = RecordsListFragmentTest.twoRecords(-2L, "", -2L, "");
        ledger.getRealm().executeTransaction(new CurrencyUpdate("EUR", "Euro"));
        // one euro is two dollars
        ledger.getRealm().executeTransaction(realm -> {
            realm.where(CurrencyEntity.class).equalTo("title", "EUR").findFirst().rate = 1.0;
            realm.where(CurrencyEntity.class).equalTo("title", "USD").findFirst().rate = 2.0;
        });
        MainActivity main = RecordsListFragmentTest.openWallet();
        Taps.tapMenu(main, R.id.settingsButton);
        shadowOf(Looper.getMainLooper()).idle();
        // currency_root opens the currency chooser, and pick from CurrenciesFragmentTest chooses
        // EUR in it.
        Taps.tap(main.findViewById(R.id.currency_root));
        shadowOf(Looper.getMainLooper()).idle();
        CurrenciesFragmentTest.pick(main, "EUR");
        // The sheet has records, so the change waits for this confirmation.
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.saveButton);
        shadowOf(Looper.getMainLooper()).idle();

        // The refresh lets this realm instance see the writes the app made.
        ledger.getRealm().refresh();
        assertEquals("EUR", ledger.getRealm().where(Sheet.class).findFirst().getCurrency());
        List<String> amounts = new ArrayList<>();
        for (Record record : ledger.getRealm().where(Record.class).findAll()) {
            amounts.add(AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart()).stripTrailingZeros().toPlainString());
        }
        Collections.sort(amounts);
        // At USD 2.0 and EUR 1.0, 25 becomes 12.5 and 40 becomes 20. Sorted as strings, this gives
        // "12.5" before "20".
        assertEquals(Arrays.asList("12.5", "20"), amounts);
    }
}
