package com.mellabex.costtrack.android.view.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** Detailed statistics (J18): a tapped category row of the statistics lists that category's records. */
@RunWith(RobolectricTestRunner.class)
public class DetailedStatsFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void tappedCategoryListsItsRecords() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        List<EntityBase> categories = ledger.getRealm().where(EntityBase.class).greaterThan("id", 0L).findAll();
        EntityBase a = categories.get(0);
        EntityBase b = categories.get(1);
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), System.currentTimeMillis(), noPlace, a.getEntityId(), false, 1, "lunch", "", "", "");
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("7")), System.currentTimeMillis(), noPlace, a.getEntityId(), false, 1, "coffee", "", "", "");
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("40")), System.currentTimeMillis(), noPlace, b.getEntityId(), false, 1, "bus", "", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> statsButtons = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(statsButtons, main.getString(R.string.statistics), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        statsButtons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = main.findViewById(R.id.items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(a.getName())) {
                row.findViewById(R.id.itemRoot).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView records = main.findViewById(R.id.records);
        // the records come grouped under their month, which a tap opens
        records.getChildAt(0).findViewById(R.id.groupRoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> comments = new ArrayList<>();
        for (int i = 0; i < records.getChildCount(); i++) {
            TextView comment = records.getChildAt(i).findViewById(R.id.comment);
            if (comment != null) {
                comments.add(comment.getText().toString());
            }
        }
        Collections.sort(comments);
        assertEquals(Arrays.asList("coffee", "lunch"), comments);
    }
}
