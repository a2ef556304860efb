/*
 * Checks that the main screen reminds a subscriber that the subscription is active, and stops
 * reminding once the dialog's checkbox is ticked. A helper builds a fresh MainActivity and returns
 * the checkbox of a showing dialog, or null if none shows. The annual-subscription preference is
 * set before the first build so the reminder is due. ShadowDialog is reset between the two starts
 * so the first start's dialog cannot be found again.
 */
package com.mellabex.costtrack.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SettingsPrefs;

/** The reminder that a subscription is active (J48), until "don't show again" is ticked. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionReminderTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Builds and starts a new main screen, then looks through every dialog shown so far. It keeps
     * the checkbox of the last dialog that both has one and is still showing.
     */
    private static CheckBox reminder() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            CheckBox box = dialog.findViewById(R.id.checkbox);
            if (box != null && dialog.isShowing()) {
                found = box;
            }
        }
        return found;
    }

    @Test
    public void activeSubscriptionIsRemindedUntilDontShowAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        SettingsPrefs prefs = new SettingsPrefs(app);
        // the test's own purchase: an annual subscription
        prefs.setAnnualSubscribeVersion(true);

        CheckBox dontShowAgain = reminder();
        assertEquals(app.getString(R.string.active_subscription_reminder_switch), dontShowAgain.getText().toString());
        // The disabled flag is asserted right after the tap with no looper idle or button press,
        // so ticking the box must store it at once.
        Taps.tap(dontShowAgain);
        assertTrue(prefs.getSubscriptionReminderDisabled());

        // Forgets the first start's dialogs, so a null result can only come from the second start.
        ShadowDialog.reset();
        assertNull(reminder());
    }
}
