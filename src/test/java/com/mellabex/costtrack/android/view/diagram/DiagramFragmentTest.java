package com.mellabex.costtrack.android.view.diagram;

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
import com.mellabex.costtrack.android.view.views.PieChartView;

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

/** Pie chart (J20): the category tab's chart button shows one slice and one row per expense category, with its share (the income left out). */
@RunWith(RobolectricTestRunner.class)
public class DiagramFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void categoryChartSharesTheMonthsExpenses() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        List<EntityBase> categories = ledger.getRealm().where(EntityBase.class).greaterThan("id", 0L).findAll();
        EntityBase a = categories.get(0);
        EntityBase b = categories.get(1);
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), System.currentTimeMillis(), noPlace, a.getEntityId(), false, 1, "", "", "", "");
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("75")), System.currentTimeMillis(), noPlace, b.getEntityId(), false, 1, "", "", "", "");
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("500")), System.currentTimeMillis(), noPlace, b.getEntityId(), false, 0, "", "", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> statsButtons = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(statsButtons, main.getString(R.string.statistics), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        statsButtons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnChart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the sums are worked out off the main thread
        RecyclerView list = main.findViewById(R.id.rvStats);
        for (int wait = 0; wait < 100 && list.getChildCount() == 0; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.percent)).getText()
                    + " " + ((TextView) row.findViewById(R.id.value)).getText());
        }
        Collections.sort(rows);
        List<String> expected = new ArrayList<>(Arrays.asList(a.getName() + " 25% 25.00", b.getName() + " 75% 75.00"));
        Collections.sort(expected);
        assertEquals(expected, rows);
        assertEquals(2, ((PieChartView) main.findViewById(R.id.diagram)).arcs.size());
    }
}
