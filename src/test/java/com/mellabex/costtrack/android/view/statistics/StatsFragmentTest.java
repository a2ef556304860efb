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

/** Statistics (J17): from the home screen's statistics action, the category tab lists each category with its sum. */
@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private LedgerRepository ledger;
    private Sheet wallet;
    private GeoTag noPlace;
    private List<EntityBase> categories;

    private void firstRunWithASheet() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        categories = ledger.getRealm().where(EntityBase.class).greaterThan("id", 0L).findAll();
    }

    /** type 0 income, 1 expense */
    private void add(String amount, EntityBase category, int type) {
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal(amount)), System.currentTimeMillis(), noPlace, category.getEntityId(), false, type, "", "", "", "");
    }

    /** The main screen, its statistics action, the category tab: each row's title and value, sorted. */
    private List<String> categoryRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> statsButtons = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(statsButtons, main.getString(R.string.statistics), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        statsButtons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = main.findViewById(R.id.items);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.value)).getText());
        }
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void categoryTabListsEachCategoryWithItsSum() {
        firstRunWithASheet();
        EntityBase a = categories.get(0);
        EntityBase b = categories.get(1);
        add("25", a, 1);
        add("40", b, 1);

        List<String> expected = new ArrayList<>(Arrays.asList(a.getName() + " 25.00", b.getName() + " 40.00"));
        Collections.sort(expected);
        assertEquals(expected, categoryRows());
    }

    @Test
    public void categorySumIsItsIncomeLessItsExpenses() {
        // the statistics filter takes both record types by default
        firstRunWithASheet();
        EntityBase a = categories.get(0);
        add("100", a, 0);
        add("30", a, 1);

        assertEquals(Collections.singletonList(a.getName() + " 70.00"), categoryRows());
    }
}
