package com.mellabex.costtrack.android.view.recordadd.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        KoinJavaComponent.get(EntryRepository.class).addPlace("Bakery", "Main St 1");
        MainActivity main = RecordsListFragmentTest.openWallet();
        Taps.tap(RecordAddFragmentTest.firstImage(main.findViewById(R.id.recordsHeader)));
        idle();
        Taps.tap(main.findViewById(R.id.btn3));

        // no place yet: the frame opens the place list, whose saved place is picked
        Taps.tap(main.findViewById(R.id.frameLocation));
        idle();
        Taps.tap(((RecyclerView) main.findViewById(R.id.places)).getChildAt(0));
        idle();
        assertEquals("Bakery", ((TextView) main.findViewById(R.id.tVLocation)).getText().toString());
        // with a place, the frame shows it in the lower panel
        Taps.tap(main.findViewById(R.id.frameLocation));
        idle();
        assertEquals("Main St 1", ((TextView) main.findViewById(R.id.placeAddress)).getText().toString());

        RecordAddFragmentTest.saveWithFirstCategory(main);
        assertEquals("Bakery", ledger.getRealm().where(Record.class).findFirst().getGeoTag().getName());
    }
}
