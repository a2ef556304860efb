/*
 * Checks that a keyword search in the place list reaches a PlacesServer and that the picked result
 * ends up on the saved record. The test opens the editor with an amount, opens the place pane and
 * types the keyword. Only then does it start the server on port 8083, so the earlier steps send it
 * nothing. It polls for results, stops the server in finally, picks the single result and saves
 * with the first category.
 */
package com.mellabex.costtrack.android.view.recordadd.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragmentTest;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PlacesServer;
import unnamed.LedgerRepository;
import unnamed.Record;

/** J32: a keyword typed in the place list finds more places on the Places server; the one picked goes to the record. */
@RunWith(RobolectricTestRunner.class)
public class FindMorePlacesFragmentTest {
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordFindsAServerPlaceThatTheRecordGets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        MainActivity main = RecordsListFragmentTest.openWallet();
        // firstImage finds the records header's add button, which opens the record editor.
        Taps.tap(RecordAddFragmentTest.firstImage(main.findViewById(R.id.recordsHeader)));
        idle();
        // 3 is typed so the record has an amount when it is saved at the end.
        Taps.tap(main.findViewById(R.id.btn3));
        Taps.tap(main.findViewById(R.id.frameLocation));
        idle();
        // the keyword typed in the place list's search, then "find more"
        LocationFragment places = (LocationFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Taps.tapMenu(main, R.id.searchActionItem);
        Taps.search(places.searchView, "Checkpoint");
        idle();
        PlacesServer server = new PlacesServer(serverData.getRoot(), app.getString(R.string.api_key));
        server.start(8083);
        ListView found;
        try {
            // The tap goes to the find label's parent, the view that takes the click.
            Taps.tap((View) main.findViewById(R.id.find).getParent());
            idle();
            found = main.findViewById(R.id.found_places);
            // the search and its parsing run in the background and report on the main thread
            for (int i = 0; i < 100 && found.getAdapter().getCount() == 0; i++) {
                Thread.sleep(100);
                idle();
            }
        } finally {
            server.stop();
        }
        // Exactly one place must match the keyword.
        assertEquals(1, found.getAdapter().getCount());
        Taps.tapItem(found, 0);
        idle();
        assertEquals("Checkpoint Charlie", ((TextView) main.findViewById(R.id.tVLocation)).getText().toString());

        RecordAddFragmentTest.saveWithFirstCategory(main);
        // The name is stored on the record's GeoTag, so it is kept beyond the screen.
        assertEquals("Checkpoint Charlie", ledger.getRealm().where(Record.class).findFirst().getGeoTag().getName());
    }
}
