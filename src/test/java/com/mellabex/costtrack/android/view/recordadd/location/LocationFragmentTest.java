/*
 * Checks the record screen's place frame against places the app knows. Both tests seed the Wallet
 * sheet and add a saved place through the Koin-resolved EntryRepository before the main screen
 * opens, so the place list already holds it. The first test picks the saved place, reopens the
 * frame to see its address and saves. The second grants location permission and sets a simulated
 * GPS fix. It then checks the tab counts after a search, and that no new dialog appears while
 * nearby places are found.
 */
package com.mellabex.costtrack.android.view.recordadd.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragmentTest;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.EntryRepository;
import unnamed.LedgerRepository;
import unnamed.Record;

/** A place for a record (J31): the record screen's place frame, a saved place, the place pane, save. */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenPlaceIsShownAndSavedWithTheRecord() {
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        // Added before openWallet, so the list's recent tab includes it.
        KoinJavaComponent.get(EntryRepository.class).addPlace("Bakery", "Main St 1");
        MainActivity main = RecordsListFragmentTest.openWallet();
        Taps.tap(RecordAddFragmentTest.firstImage(main.findViewById(R.id.recordsHeader)));
        idle();
        // 3 is typed so the record has an amount to save.
        Taps.tap(main.findViewById(R.id.btn3));

        // no place yet: the frame opens the place list, whose saved place is picked
        Taps.tap(main.findViewById(R.id.frameLocation));
        idle();
        // The list's first row is the only saved place, Bakery.
        Taps.tap(((RecyclerView) main.findViewById(R.id.places)).getChildAt(0));
        idle();
        assertEquals("Bakery", ((TextView) main.findViewById(R.id.tVLocation)).getText().toString());
        // with a place, the frame shows it in the lower panel
        Taps.tap(main.findViewById(R.id.frameLocation));
        idle();
        // With a place chosen, the second tap shows that place's address instead of reopening the
        // list.
        assertEquals("Main St 1", ((TextView) main.findViewById(R.id.placeAddress)).getText().toString());

        RecordAddFragmentTest.saveWithFirstCategory(main);
        assertEquals("Bakery", ledger.getRealm().where(Record.class).findFirst().getGeoTag().getName());
    }

    @Test
    public void tabsCountThePlacesListedAndNoDialogWhilePlacesAreFound() {
        Application app = RuntimeEnvironment.getApplication();
        // the device, allowed its location, stands at the Brandenburger Tor of the Places data
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5163);
        here.setLongitude(13.3777);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        RecordsListFragmentTest.wallet(System.currentTimeMillis());
        KoinJavaComponent.get(EntryRepository.class).addPlace("Bakery", "Main St 1");
        MainActivity main = RecordsListFragmentTest.openWallet();
        Taps.tap(RecordAddFragmentTest.firstImage(main.findViewById(R.id.recordsHeader)));
        idle();
        // The number of dialogs shown so far, kept to prove that opening the pane adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Taps.tap(main.findViewById(R.id.frameLocation));
        idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The recent tab counts the one saved place.
        assertEquals("Recent (1)", tabs.getTabAt(0).getText().toString());

        // "b" typed in the search, then the nearby places: of the two, Brandenburger Tor
        Taps.tapMenu(main, R.id.searchActionItem);
        // The SearchView and its text field are found by type in the window's view tree.
        SearchView search = RecordsListFragmentTest.first(main.getWindow().getDecorView(), SearchView.class);
        Taps.type(RecordsListFragmentTest.first(search, EditText.class), "b");
        idle();
        Taps.tapTab(tabs.getTabAt(1));
        idle();
        // With "b" typed, the nearby tab lists one place, and its label shows the same count.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.places)).getAdapter().getItemCount());
        assertEquals("Nearby (1)", tabs.getTabAt(1).getText().toString());
        // The unchanged count shows that no dialog was opened while the places were found.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // back on the record screen with the place picked
        Taps.tap(((RecyclerView) main.findViewById(R.id.places)).getChildAt(0));
        idle();
    }
}
