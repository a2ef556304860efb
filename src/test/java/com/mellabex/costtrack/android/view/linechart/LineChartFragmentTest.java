package com.mellabex.costtrack.android.view.linechart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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

/** Line chart (J19): the date tab's chart button opens a chart whose lines carry the period's income, expense and balance. */
@RunWith(RobolectricTestRunner.class)
public class LineChartFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void chartShowsThePeriodsIncomeAndExpense() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        EntityBase a = ledger.getRealm().where(EntityBase.class).greaterThan("id", 0L).findFirst();
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("100")), System.currentTimeMillis(), noPlace, a.getEntityId(), false, 0, "", "", "", "");
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("30")), System.currentTimeMillis(), noPlace, a.getEntityId(), false, 1, "", "", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> statsButtons = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(statsButtons, main.getString(R.string.statistics), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        statsButtons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnChart).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        LineChartActivity chartScreen = Robolectric.buildActivity(LineChartActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = chartScreen.findViewById(R.id.chartView);
        // one point per line for the one period: income, expense, balance
        List<Float> points = new ArrayList<>();
        for (LineDataSet set : chart.getData().getDataSets()) {
            assertEquals(1, set.getEntryCount());
            points.add(set.getEntryForIndex(0).getY());
        }
        assertEquals(Arrays.asList(100f, 30f, 70f), points);
    }
}
