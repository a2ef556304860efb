package com.mellabex.costtrack.android.view.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The purchase hint page (J47): it offers the products, and its free-trial button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PurchasesHintActivityTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void hintShowsTheOffersAndFreeTrialClosesIt() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        PurchasesHintActivity hint = Robolectric.buildActivity(PurchasesHintActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hint.findViewById(R.id.purchases_root).getVisibility());
        assertEquals("$4.99 ", ((TextView) hint.findViewById(R.id.full_purchase_button_label)).getText().toString());
        assertFalse(hint.isFinishing());

        Taps.tap(hint.findViewById(R.id.free_trial_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hint.isFinishing());
    }
}
