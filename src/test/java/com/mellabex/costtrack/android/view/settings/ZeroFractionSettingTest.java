/*
 * Exercises three switch rows of the settings screen under Robolectric and checks each one both in
 * SettingsPrefs and on the screen that reads the setting. Turning the zero-fraction row off makes
 * a sheet's record list show whole amounts without decimals. The save-pictures row flips its
 * stored flag and its switch on one tap and flips back on a second. Turning the synchronize row on
 * makes a newly built MainActivity show its sync button. Each tap is followed by idling the main
 * looper so its work completes before the next read.
 */
package com.mellabex.costtrack.android.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.SettingsPrefs;

/**
 * J35: the settings' zero fraction row; turned off, the records of a sheet show whole amounts without ".00". The
 * save-pictures row switches the copy of a camera picture to the gallery; the synchronize row shows the sync button
 * of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZeroFractionSettingTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void zeroFractionRowDropsTheZeroFractionOfTheRecords() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds records through the record list test helper; the assertion below relies on their
        // amounts being 25 and 40.
        RecordsListFragmentTest.twoRecords(-2L, "", -2L, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the row under "show zero fraction", on at first
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap((View) main.findViewById(R.id.tVFractionalShowTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new SettingsPrefs(app).getShowZeroPart());
        // A new MainActivity opened on the Wallet sheet builds its list after the setting changed,
        // so it reads the new value.
        MainActivity again = RecordsListFragmentTest.openWallet();
        RecyclerView records = again.findViewById(R.id.records);
        // Lays the list out and expands the first day so its record rows exist as children whose
        // texts can be collected.
        RecordsListFragmentTest.layout(records);
        RecordsListFragmentTest.openFirstDay(records);
        List<String> shown = new ArrayList<>();
        RecordsListFragmentTest.texts(records, shown);
        // the records of 25 and 40 (shown as 25.00 and 40.00 with the row on)
        assertTrue(shown.toString(), shown.contains("25") && shown.contains("40"));
    }

    @Test
    public void savePicturesRowSwitchesTheGalleryCopyOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AboutFragmentTest.openSettings();
        // The starting value is read rather than assumed, so the test holds whatever the flag's
        // default is.
        boolean before = new SettingsPrefs(app).getSavePicToGallery();
        View row = (View) main.findViewById(R.id.tVPicSaveTitle).getParent().getParent();
        Taps.tap(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, new SettingsPrefs(app).getSavePicToGallery());
        // The row's second child is its Switch, whose checked state must follow the stored flag.
        assertEquals(!before, ((Switch) ((ViewGroup) row).getChildAt(1)).isChecked());
        // A second tap restores the original value, which proves the row toggles rather than only
        // setting the flag.
        Taps.tap(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, new SettingsPrefs(app).getSavePicToGallery());
    }

    @Test
    public void synchronizeRowShowsTheHomeSyncButton() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AboutFragmentTest.openSettings();
        // the switch row above the Dropbox row
        View dropboxRow = (View) main.findViewById(R.id.tVSynchroTitle).getParent().getParent();
        ViewGroup rows = (ViewGroup) dropboxRow.getParent();
        // The synchronize row is found by position, as the sibling just before the Dropbox row,
        // because it is located through its neighbour's title.
        Taps.tap(rows.getChildAt(rows.indexOfChild(dropboxRow) - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SettingsPrefs(app).isSyncEnabled());
        // A fresh activity is built so the home screen reads the enabled flag when it is created.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.syncButton).getVisibility());
    }
}
