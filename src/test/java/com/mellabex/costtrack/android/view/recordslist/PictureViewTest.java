package com.mellabex.costtrack.android.view.recordslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmountFormatter;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.ImageStorage;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** A record's picture (J11): its thumbnail in the records list opens the picture. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
    }

    // a picture and its thumbnail in the app's images folder, as the picture pane saves them
    private static void savePicture(Application app, String name, int width) throws IOException {
        for (boolean thumbnail : new boolean[] {false, true}) {
            try (FileOutputStream out = new FileOutputStream(ImageStorage.getPicturePath(app, name, thumbnail))) {
                Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void thumbnailOpensThePicture() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        savePicture(app, "receipt", 60);
        ledger.insertRecord(ledger.getRealm().where(Sheet.class).findFirst().getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")),
                now, ledger.getRealm().where(GeoTag.class).findFirst(), -2L, false, 1, "Lunch", "receipt", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((RecyclerView) main.findViewById(R.id.sheetsList)).getChildAt(0).performClick();
        idle();
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        records.getChildAt(0).findViewById(R.id.root).performClick();
        idle();
        layout(records);
        records.getChildAt(1).findViewById(R.id.imageThumbnail).performClick();
        idle();
        ImageView picture = main.findViewById(R.id.photoView);
        assertEquals(60, picture.getDrawable().getIntrinsicWidth());
    }
}
