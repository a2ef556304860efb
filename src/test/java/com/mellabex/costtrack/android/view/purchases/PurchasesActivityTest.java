package com.mellabex.costtrack.android.view.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

/** Purchases (J46): the settings row opens the store's three products with their prices, none paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PurchasesActivityTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void settingsRowShowsTheThreeProductsWithPricesUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AboutFragmentTest.openSettings();
        // the purchases row, first in the settings (after the hidden consume section)
        Taps.tap(((ViewGroup) main.findViewById(R.id.consumeLayout).getParent()).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!PurchasesActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }

        PurchasesActivity purchases = Robolectric.buildActivity(PurchasesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, purchases.findViewById(R.id.purchases_root).getVisibility());
        String full = ((TextView) purchases.findViewById(R.id.full_purchase_button_label)).getText().toString();
        String annual = ((TextView) purchases.findViewById(R.id.annual_subscription_button_label)).getText().toString();
        String monthly = ((TextView) purchases.findViewById(R.id.month_subscription_button_label)).getText().toString();
        assertEquals("$4.99 |$9.99 |$1.49 ", full + "|" + annual + "|" + monthly);

        // no store to pay: the purchase does not start and nothing is owned
        Taps.tap(purchases.findViewById(R.id.full_purchase_button));
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.purchases_no_internet_warning), message.getText().toString());
        assertFalse(new SettingsPrefs(app).isPremium());
    }

    // the limit of five sheets holds only while nothing is owned: the test's own purchase lifts it,
    // and the home screen's add opens the sheet editor instead of the purchases
    @Test
    public void ownedFullVersionLiftsTheSheetLimit() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        for (int i = 0; i < 5; i++) {
            LedgerRepository.addSheet(ledger, "Sheet " + i, "0", "USD", true, false, System.currentTimeMillis(), "", i, -1L, GroupEntity.DEFAULT, 0x3c0);
        }
        new SettingsPrefs(app).setFullVersion(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.tapMenu(main, R.id.add));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.title_entry_field));
    }
}
