/*
 * Checks the purchases screen against a billing client the tests can seed with held purchases. A
 * free user with five sheets who asks for a sixth is sent there, the three product prices load,
 * and paying cannot start. A held full-version purchase that cannot be verified for lack of a key
 * is refused. When the full version is owned, the add action opens the sheet editor instead.
 * Billing answers arrive on background threads, so settle polls a condition while idling the main
 * looper. The static billing repository is cleared with Koin after each test.
 */
package com.mellabex.costtrack.android.view.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.mellabex.costtrack.android.Taps.tap;
import static com.mellabex.costtrack.android.Taps.tapMenu;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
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
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import unnamed.BillingRepository;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

/** Purchases (J46): the store's three products with their prices, none paid; what the store holds is checked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PurchasesActivityTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
        // the app's one billing repository ends with the app
        BillingRepository.instance = null;
    }

    // the store's answers are handled on background threads
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Tries up to 100 rounds of 20 ms, about two seconds, and ends early once done holds. On
        // timeout it returns quietly and leaves failing to the caller's assertions.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the first run with five sheets, the most a free user keeps
    private static void fiveSheets(Application app) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        for (int i = 0; i < 5; i++) {
            // Five sheets titled Sheet 0 to Sheet 4, each with an opening balance of "0" in USD.
            LedgerRepository.addSheet(ledger, "Sheet " + i, "0", "USD", true, false, System.currentTimeMillis(), "", i, -1L, GroupEntity.DEFAULT, 0x3c0);
        }
    }

    // a sixth sheet asked for on the home screen opens the purchases screen, its offers loaded
    private static PurchasesActivity openForSixthSheet(Application app) throws InterruptedException {
        fiveSheets(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With five sheets, add starts the purchases screen. Any other started activities before
        // it are skipped.
        tapMenu(main, R.id.add);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!PurchasesActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        PurchasesActivity purchases = Robolectric.buildActivity(PurchasesActivity.class, intent).setup().get();
        TextView monthly = purchases.findViewById(R.id.month_subscription_button_label);
        // A dollar sign in the monthly label shows the store's offers have loaded.
        settle(() -> monthly.getText().toString().startsWith("$"));
        return purchases;
    }

    @Test
    public void sixthSheetOpensTheThreeProductsWithPricesUnpaid() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PurchasesActivity purchases = openForSixthSheet(app);
        assertEquals(View.VISIBLE, purchases.findViewById(R.id.purchases_root).getVisibility());
        String full = ((TextView) purchases.findViewById(R.id.full_purchase_button_label)).getText().toString();
        String annual = ((TextView) purchases.findViewById(R.id.annual_subscription_button_label)).getText().toString();
        String monthly = ((TextView) purchases.findViewById(R.id.month_subscription_button_label)).getText().toString();
        // Each label ends with a space. Joined with bars, they read in the order full version,
        // annual, monthly.
        assertEquals("$4.99 |$9.99 |$1.49 ", full + "|" + annual + "|" + monthly);

        // no store to pay: the purchase does not start and nothing is owned
        tap(purchases.findViewById(R.id.full_purchase_button));
        shadowOf(Looper.getMainLooper()).idle();
        // Without a store connection the tap only shows the no-internet warning.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.purchases_no_internet_warning), message.getText().toString());
        // The preference check shows the failed start granted no premium.
        assertFalse(new SettingsPrefs(app).isPremium());
    }

    // a full version the store holds is checked when the purchases screen opens: with no key to check
    // its signature by, it is refused and nothing is owned
    @Test
    public void purchaseTheStoreHoldsIsRefusedWithoutAKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the billing client with a held full-version purchase and a signature, which the
        // screen will try to verify when it opens.
        BillingClient.placePurchase(new Purchase(
                "{\"productId\":\"com.mellabex.costtrack.pro\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}", "c2lnbmVk"));
        PurchasesActivity purchases = openForSixthSheet(app);
        // Waits until the verification logs under its tag, since that happens when a background
        // answer arrives.
        settle(() -> !ShadowLog.getLogsForTag("IABUtil/Security").isEmpty());

        assertEquals("Purchase verification failed: missing data.", ShadowLog.getLogsForTag("IABUtil/Security").get(0).msg);
        SettingsPrefs prefs = new SettingsPrefs(app);
        // The refused purchase sets neither ownership flag.
        assertFalse(prefs.isFullVersion() || prefs.isPremium());
        // the full version's button still offers it
        assertEquals(View.VISIBLE, purchases.findViewById(R.id.checked_image_full_purchase).getVisibility());
    }

    // the limit of five sheets holds only while nothing is owned: the test's own purchase lifts it,
    // and the home screen's add opens the sheet editor instead of the purchases
    @Test
    public void ownedFullVersionLiftsTheSheetLimit() {
        Application app = RuntimeEnvironment.getApplication();
        fiveSheets(app);
        // Ownership is set straight in preferences, without going through the store.
        new SettingsPrefs(app).setFullVersion(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // tapMenu reports whether the add item was found and handled, and that result must be
        // true.
        assertTrue(tapMenu(main, R.id.add));
        shadowOf(Looper.getMainLooper()).idle();
        // The title entry field being present shows the sheet editor opened in place of the
        // purchases screen.
        assertNotNull(main.findViewById(R.id.title_entry_field));
    }
}
