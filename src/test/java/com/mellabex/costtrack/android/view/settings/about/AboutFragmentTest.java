/*
 * Supplies the navigation helpers the other settings tests share, openSettings and tapSettingsRow,
 * and checks that the about row shows the app's name and version. openSettings runs the splash
 * activity for the first-run setup, builds MainActivity, then opens settings from its menu, idling
 * the main looper after each step. tapSettingsRow adds a tap on the parent of the given view,
 * which is the row holding it.
 */
package com.mellabex.costtrack.android.view.settings.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About (J52): the settings row shows the app's name and the installed version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AboutFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // the first run, the main screen's settings, then a tap on the row holding the given view
    public static MainActivity tapSettingsRow(int rowChildId) {
        MainActivity main = openSettings();
        Taps.tap((View) main.findViewById(rowChildId).getParent());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static MainActivity openSettings() {
        // The splash activity runs before MainActivity is built so the first-run setup is done
        // when the home screen loads.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings is reached through the home screen's options menu, and the looper is idled so
        // the settings screen is shown before the helper returns.
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aboutRowShowsNameAndVersion() {
        MainActivity main = tapSettingsRow(R.id.tVAboutTitle);

        // The expected texts are fixed strings, so this test must change whenever the app's
        // displayed name or version changes.
        assertEquals("Cost Track", ((TextView) main.findViewById(R.id.aboutAppName)).getText().toString());
        assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.aboutVersion)).getText().toString());
    }
}
