package com.mellabex.costtrack.android.view.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
        // the purchases row, first in the settings
        ((ViewGroup) main.findViewById(R.id.consumeLayout)).getChildAt(0).performClick();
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
        purchases.findViewById(R.id.full_purchase_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.purchases_no_internet_warning), message.getText().toString());
        assertFalse(new SettingsPrefs(app).isPremium());
    }
}
