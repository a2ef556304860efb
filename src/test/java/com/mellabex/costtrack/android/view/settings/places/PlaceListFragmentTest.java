/*
 * Exercises the places list opened from Settings, using places added through the EntryRepository
 * that Koin provides. The first test checks the list order and a delete through the long-press
 * dialogs. The second renames a place and then follows the new name to a record tagged with that
 * place. openPlaces asserts that the primary navigation fragment under main_content is a
 * PlaceListFragment, and puts that fragment's string in the failure message, so a wrong screen
 * fails at once. idle runs the pending main-looper work after each tap.
 */
package com.mellabex.costtrack.android.view.settings.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AmountFormatter;
import unnamed.EntryRepository;
import unnamed.GeoTag;
import unnamed.LedgerRepository;
import unnamed.Sheet;

/** Saved places (J33): the settings places row lists the stored places; one is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PlaceListFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsPlacesRowListsTheSavedPlacesAndDeletesOne() {
        // The splash start runs first so that Koin is started before the repository is fetched
        // from it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        EntryRepository places = KoinJavaComponent.get(EntryRepository.class);
        // Cinema is added before Bakery, so the name order asserted below differs from the
        // insertion order.
        places.addPlace("Cinema", "Park Ave 2");
        places.addPlace("Bakery", "Main St 1");

        MainActivity main = openPlaces();

        RecyclerView list = main.findViewById(R.id.placesList);
        // no sort order chosen yet: by name
        assertEquals(Arrays.asList("Bakery", "Cinema"), shownNames(list));

        // a long press offers replace or delete; delete asks before it removes the place
        Taps.longTap(list.getChildAt(0));
        idle();
        // Item 1 of the long-press menu is delete; index 0 is the other choice.
        Taps.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        idle();
        // The positive button confirms the delete.
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertEquals(Arrays.asList("Cinema"), shownNames(list));
        // The store holds one place as well, not only the list.
        assertEquals(1, places.getPlaces(0).size());
    }

    @Test
    public void anEditedPlaceShowsItsNewNameInTheListAndOnItsRecord() {
        long now = System.currentTimeMillis();
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        EntryRepository places = KoinJavaComponent.get(EntryRepository.class);
        // addPlace returns the id that finds the matching GeoTag below.
        long bakery = places.addPlace("Bakery", "Main St 1");
        // A record of ten in the first sheet, dated now and tagged with the Bakery GeoTag, so the
        // new name can later be seen on it.
        ledger.insertRecord(ledger.getRealm().where(Sheet.class).findFirst().getGuid(), AmountFormatter.Companion.splitParts(BigDecimal.TEN),
                now, ledger.getRealm().where(GeoTag.class).equalTo("id", bakery).findFirst(), -2L, false, 1, "", "", "", "");

        MainActivity main = openPlaces();
        RecyclerView list = main.findViewById(R.id.placesList);
        Taps.tap(list.getChildAt(0));
        idle();
        // The edit screen is read as the primary fragment of the navigation host's child manager.
        Fragment edit = main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(edit), edit instanceof PlaceEditFragment);
        // The first EditText in the edit view is the name field.
        EditText name = RecordsListFragmentTest.first(edit.requireView(), EditText.class);
        assertEquals("Bakery", name.getText().toString());
        Taps.type(name, "Corner bakery");
        Taps.tapMenu(main, R.id.saveButton);
        idle();
        // The list is looked up again after saving rather than reusing the earlier reference,
        // because the view returned to may have been rebuilt.
        list = main.findViewById(R.id.placesList);
        RecordsListFragmentTest.layout(list);
        assertEquals(Arrays.asList("Corner bakery"), shownNames(list));

        RecyclerView records = RecordsListFragmentTest.openWallet().findViewById(R.id.records);
        RecordsListFragmentTest.layout(records);
        RecordsListFragmentTest.openFirstDay(records);
        List<String> shown = new ArrayList<>();
        RecordsListFragmentTest.texts(records, shown);
        // The new name among the record's texts shows that the rename reached the record's place
        // and not only the list.
        assertTrue(shown.toString(), shown.contains("Corner bakery"));
    }

    /** The home screen's settings item, then the settings screen's places row. */
    private static MainActivity openPlaces() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Taps.tapMenu(main, R.id.settings);
        idle();
        Taps.tap((View) main.findViewById(R.id.tVPlaces).getParent().getParent());
        idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof PlaceListFragment);
        return main;
    }

    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only the children the RecyclerView currently holds, in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.place_name)).getText().toString());
        }
        return names;
    }
}
