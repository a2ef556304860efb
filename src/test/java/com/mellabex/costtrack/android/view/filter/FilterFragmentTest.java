package com.mellabex.costtrack.android.view.filter;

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

/** Filter the statistics (J21): with income unchecked in the filter's record type, a category's sum (unfiltered 70.00) is its expenses only. */
@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expensesOnlyFilterLeavesTheExpenseSum() {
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
        idle();
        ArrayList<View> statsButtons = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(statsButtons, main.getString(R.string.statistics), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        statsButtons.get(0).performClick();
        idle();

        // filter, record type, uncheck income, save, apply
        shadowOf(main).clickMenuItem(R.id.filterButton);
        idle();
        main.findViewById(R.id.type_root).performClick();
        idle();
        RecyclerView types = main.findViewById(R.id.items);
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(main.getString(R.string.income))) {
                row.findViewById(R.id.itemRoot).performClick();
            }
        }
        idle();
        shadowOf(main).clickMenuItem(R.id.saveItem);
        idle();
        shadowOf(main).clickMenuItem(R.id.applyButton);
        idle();

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        RecyclerView list = main.findViewById(R.id.items);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.value)).getText());
        }
        assertEquals(Collections.singletonList(a.getName() + " 30.00"), rows);
    }
}
