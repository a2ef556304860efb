package com.mellabex.costtrack.android.view.recordadd.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EntryRepository;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.SettingsPrefs;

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

    // the records list header's add button: its first image that is not the toolbar's up button
    private static View firstImage(View view) {
        if (view instanceof ImageView && !(view instanceof ImageButton)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenPlaceIsShownAndSavedWithTheRecord() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        KoinJavaComponent.get(EntryRepository.class).addPlace("Bakery", "Main St 1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((RecyclerView) main.findViewById(R.id.sheetsList)).getChildAt(0).performClick();
        idle();
        firstImage(main.findViewById(R.id.recordsHeader)).performClick();
        idle();
        main.findViewById(R.id.btn3).performClick();

        // no place yet: the frame opens the place list, whose saved place is picked
        main.findViewById(R.id.frameLocation).performClick();
        idle();
        ((RecyclerView) main.findViewById(R.id.places)).getChildAt(0).performClick();
        idle();
        assertEquals("Bakery", ((TextView) main.findViewById(R.id.tVLocation)).getText().toString());
        // with a place, the frame shows it in the lower panel
        main.findViewById(R.id.frameLocation).performClick();
        idle();
        assertEquals("Main St 1", ((TextView) main.findViewById(R.id.placeAddress)).getText().toString());

        main.findViewById(R.id.frameCategory).performClick();
        idle();
        RecyclerView grid = main.findViewById(R.id.categoryGrid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).performClick();
        idle();
        assertTrue(shadowOf(main).clickMenuItem(R.id.saveButton));
        idle();
        assertEquals("Bakery", ledger.getRealm().where(Record.class).findFirst().getGeoTag().getName());
    }
}
