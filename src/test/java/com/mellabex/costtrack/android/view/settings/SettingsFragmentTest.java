/*
 * Drives the settings screen under Robolectric to check that tapping the dark theme row does two
 * things: it stores the choice in SettingsPrefs and it sets AppCompat's default night mode to yes.
 * The test reaches settings through AboutFragmentTest.openSettings, taps the row, then drains the
 * main looper so the tap's handlers run before the assertions. Koin is stopped after each test so
 * the next test's application can start it again.
 */
package com.mellabex.costtrack.android.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.SettingsPrefs;

/** The dark theme (J36): the settings row switches the app to night mode and keeps the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsFragmentTest {
    @After
    public void stopKoin() {
        // Without this, the Koin context started by this test's application would still be running
        // when the next test starts one.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void darkThemeRowSwitchesToNightModeAndKeepsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AboutFragmentTest.openSettings();
        // The tap goes to the title's parent, the row itself, rather than to the label.
        View row = (View) main.findViewById(R.id.tVDarkThemeTitle).getParent();
        Taps.tap(row);
        // Idling the main looper runs the work the tap posted, so both the stored flag and the
        // night mode are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new SettingsPrefs(app).getDarkThemeEnabled());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
