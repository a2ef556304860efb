/*
 * Robolectric tests that save a 60-pixel-wide picture and its thumbnail for one expense, open the
 * records list at that expense's day, and then reach the full picture in two ways: straight from
 * the row's thumbnail, or through the record screen's picture pane. receiptShown builds this
 * shared start from RecordsListFragmentTest's helpers. Each test then checks that the shown
 * drawable is 60 pixels wide, which ties the image on screen to the file savePicture wrote. Every
 * tap is followed by idling the main looper, so queued navigation and loading finish before the
 * next view lookup.
 */
package com.mellabex.costtrack.android.view.recordslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmountFormatter;
import unnamed.GeoTag;
import unnamed.ImageStorage;
import unnamed.LedgerRepository;
import unnamed.Sheet;

/** A record's picture (J11): its thumbnail in the records list and its record screen's picture pane open the picture. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewTest {
    @After
    public void stopKoin() {
        // Clears Koin's global context after each test, so the next test's application starts from
        // a fresh one.
        GlobalContextExtKt.stopKoin();
    }

    // a picture and its thumbnail in the app's images folder, as the picture pane saves them
    private static void savePicture(Application app, String name, int width) throws IOException {
        // Writes the same bitmap twice, first to the full picture path and then to the thumbnail
        // path, so both the list row and the picture screen find a file. Only the width comes from
        // the caller; the height is always 40.
        for (boolean thumbnail : new boolean[] {false, true}) {
            try (FileOutputStream out = new FileOutputStream(ImageStorage.getPicturePath(app, name, thumbnail))) {
                Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    // Wallet with an expense whose picture is "receipt", 60 px wide, its day open in the records list
    private static MainActivity receiptShown() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Runs the app's first run and adds Wallet. The store must exist before the picture's
        // record can be inserted.
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        savePicture(app, "receipt", 60);
        // The picture name "receipt" matches the name given to savePicture, which is how the
        // record finds its files. Category -2 means no category.
        ledger.insertRecord(ledger.getRealm().where(Sheet.class).findFirst().getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")),
                now, ledger.getRealm().where(GeoTag.class).findFirst(), -2L, false, 1, "Lunch", "receipt", "", "");
        // offline: the main screen's rate update fails at its start, before a record screen listens for it
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // Started only after the record and files exist, so the list is built from them.
        MainActivity main = RecordsListFragmentTest.openWallet();
        RecyclerView records = main.findViewById(R.id.records);
        RecordsListFragmentTest.layout(records);
        RecordsListFragmentTest.openFirstDay(records);
        return main;
    }

    @Test
    public void thumbnailOpensThePicture() throws IOException {
        MainActivity main = receiptShown();
        // After the day is opened, child 0 is the day header and child 1 is the expense row. Its
        // thumbnail is the tap target.
        Taps.tap(((RecyclerView) main.findViewById(R.id.records)).getChildAt(1).findViewById(R.id.imageThumbnail));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = main.findViewById(R.id.photoView);
        // 60 is the width given to savePicture, so the view holds the saved image and not a
        // placeholder of another size.
        assertEquals(60, picture.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void recordScreensPicturePaneOpensThePicture() throws IOException {
        MainActivity main = receiptShown();
        // Tapping the row itself, not its thumbnail, opens the record screen. framePic then opens
        // the picture pane, and pictureViewRoot opens the picture.
        Taps.tap(((RecyclerView) main.findViewById(R.id.records)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(main.findViewById(R.id.framePic));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(main.findViewById(R.id.pictureViewRoot));
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = main.findViewById(R.id.photoView);
        assertEquals(60, picture.getDrawable().getIntrinsicWidth());
        // back to the record screen, then to the records
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Two back presses undo the picture screen and then the record screen, so the navigation
        // destination must be the records list again.
        assertEquals(R.id.recordsListFragment, Navigation.findNavController(main, R.id.main_content).getCurrentDestination().getId());
    }
}
