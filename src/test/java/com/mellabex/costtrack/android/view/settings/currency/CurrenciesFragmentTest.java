/*
 * Drives the app through Robolectric to the currency chooser reached from Settings, and checks
 * what a pick and a search do to its list. openChooser runs the first start, writes a second
 * currency straight into the realm, opens MainActivity and taps through to the chooser. It idles
 * the main looper after every step so that posted fragment work finishes before the next view
 * lookup. pick is public and static, so other tests can choose a currency by its code on any
 * screen that holds the currency list. Koin is stopped after each test so that the next activity
 * setup can start it again.
 */
package com.mellabex.costtrack.android.view.settings.currency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CurrencyUpdate;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

/** Choosing the default currency (J28): Settings' currency row opens the list, a tap picks one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CurrenciesFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // the settings row that holds the given title
    private static ViewGroup row(MainActivity main, int titleId) {
        // The title view sits two levels below the clickable row, so the grandparent is the row
        // itself; a layout that nests the title any other way breaks this cast or the tap target.
        return (ViewGroup) main.findViewById(titleId).getParent().getParent();
    }

    // the first run stored the locale's currency (USD), a second one is stored the same way; then
    // Settings, and its default-currency row opens the chooser
    private static MainActivity openChooser() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash start must run before the repository is built here, so that the chooser later
        // lists exactly two currencies: the stored one and EUR.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A repository of its own opens the realm only to add EUR.
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        ledger.getRealm().executeTransaction(new CurrencyUpdate("EUR", "Euro"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(row(main, R.id.tVCurrencyTitle));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // the currency list's row of the code, tapped
    public static void pick(Activity screen, String code) {
        RecyclerView list = screen.findViewById(R.id.currencyList);
        // A RecyclerView holds no child views until it is laid out, so the rows are laid out
        // before they are searched.
        RecordsListFragmentTest.layout(list);
        // Only rows that are bound after layout are compared, so the code must be on screen. Every
        // row whose short title matches is tapped, not just the first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (code.contentEquals(((TextView) item.findViewById(R.id.tVShortTitle)).getText())) {
                Taps.tap(item);
            }
        }
        // Lets the tap's result, such as going back or a confirmation dialog, finish before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedCurrencyBecomesTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openChooser();
        RecyclerView list = main.findViewById(R.id.currencyList);
        // An exact 1080x1920 measure and layout binds the rows; with USD and EUR stored, that
        // gives the two children asserted next.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        pick(main, "EUR");

        // A fresh SettingsPrefs reads the stored value, so this proves the pick was saved and not
        // only shown.
        assertEquals("EUR", new SettingsPrefs(app).getDefaultCurrency());
        // back on Settings, the row shows the new default
        ViewGroup currencyRow = row(main, R.id.tVCurrencyTitle);
        // The current value is the row's last child.
        TextView shown = (TextView) currencyRow.getChildAt(currencyRow.getChildCount() - 1);
        assertEquals("EUR", shown.getText().toString());
        // and the home screen's total is in it
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> total = new ArrayList<>();
        // The text must appear exactly once under main_content; a second match would also fail.
        main.findViewById(R.id.main_content).findViewsWithText(total, "0 EUR", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, total.size());
    }

    @Test
    public void clearedSearchShowsAllCurrenciesAgain() {
        MainActivity main = openChooser();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.searchActionItem).getActionView();
        RecyclerView list = main.findViewById(R.id.currencyList);
        // The search item is expanded before a query is typed into its view.
        Taps.tapMenu(main, R.id.searchActionItem);
        Taps.search(search, "eu");
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's item count is checked rather than the laid-out children, so no layout is
        // needed. Only EUR matches "eu" here.
        assertEquals(1, list.getAdapter().getItemCount());
        Taps.search(search, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The empty query brings back both stored currencies.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
