/*
 * Drives the main screen under Robolectric to check two things: sharing is offered once the first
 * launch is more than two days old, and the settings' rate and share rows start the right intents.
 * The first test runs the splash screen and then changes SettingsPrefs before it builds
 * MainActivity, because the offer depends on those preferences when the main screen starts.
 * Started intents are taken in order from the activity shadow's queue. Unrelated starts are
 * skipped until the expected action turns up. Koin is stopped after each test so the next one
 * begins without the previous global container.
 */
package com.mellabex.costtrack.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;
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

/** Share and rate the app (J50): two days after the first launch the main screen offers sharing once, and sharing sends the app's link; the rate row opens its store page, the share row the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppDialogTest {
    @After
    public void stopKoin() {
        // Koin's global context outlives the activities, so it is stopped here and each test
        // starts with none left over.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void offerAfterTwoDaysSharesTheAppOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        SettingsPrefs prefs = new SettingsPrefs(app);
        // Backdates the first launch by three days: 3 × 24 × 3,600,000 ms = 259,200,000 ms, past
        // the two-day mark, so the offer is due at this start.
        prefs.setFirstTimeLaunch(System.currentTimeMillis() - 3 * 24 * 3_600_000L);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued on the main looper so the dialogs posted during start-up are
        // showing before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // the offer, beside the start's other dialogs (the rate update fails here)
        AlertDialog offer = null;
        // More than one dialog can be shown at start-up, so the offer is found by its message text
        // matching share_dialog_text. If several match, the last one wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (app.getString(R.string.share_dialog_text).contentEquals(message.getText())) {
                offer = (AlertDialog) dialog;
            }
        }
        Taps.tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share sheet need not be the first activity started, so the queue is walked until an
        // ACTION_CHOOSER intent comes out.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(main).getNextStartedActivity();
        }
        // The chooser carries the real send intent in EXTRA_INTENT. Its text must end with the
        // package name, which is the app's link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        // Using the offer sets the flag that keeps it to a single showing.
        assertTrue(prefs.isShareDialogShown());
    }

    // rating: the settings' rate row opens the app's page in the store; its share row sends the app's link
    @Test
    public void rateRowOpensTheAppsStorePageAndShareRowSendsItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // The helper returns a main activity already showing the settings.
        MainActivity main = AboutFragmentTest.openSettings();
        // The tap goes to the row that holds the label, not to the label itself.
        Taps.tap((View) main.findViewById(R.id.tVRate).getParent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(main).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(main).getNextStartedActivity();
        }
        // The store address is the rate_text string followed directly by the package name.
        assertEquals(app.getString(R.string.rate_text) + app.getPackageName(), store.getDataString());

        Taps.tap((View) main.findViewById(R.id.tVShareFriends).getParent());
        shadowOf(Looper.getMainLooper()).idle();
        // Here the chooser must be the very next started activity; nothing is skipped.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
    }
}
