/*
 * Shared test steps for the statistics tests. The constructor runs the splash screen once for the
 * first run and adds a sheet titled "Wallet" through a LedgerRepository kept in the ledger field.
 * The add overloads feed records into that sheet, defaulting the time to now and the place to the
 * first GeoTag. Static helpers open the statistics screen and read its list rows and a detail's
 * comments.
 */
package com.mellabex.costtrack.android.view.statistics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** The steps the statistics tests share: a first run with one sheet, records in it, the statistics screen. */
public final class StatsScreen {
    /**
     * This repository is used both to read seeded categories and places and to insert records.
     */
    public final LedgerRepository ledger;

    public StatsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash activity is set up before the repository is built, so the first run has
        // already happened.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
    }

    public EntityBase category(int index) {
        // Only entities with an id above 0 are taken, indexed in the query's result order. An
        // index beyond the results throws from get.
        return ledger.getRealm().where(EntityBase.class).greaterThan("id", 0L).findAll().get(index);
    }

    /** type 0 income, 1 expense */
    public void add(String amount, EntityBase category, int type, String description) {
        // The record is dated now.
        add(amount, category, type, description, System.currentTimeMillis());
    }

    public void add(String amount, EntityBase category, int type, String description, long time) {
        // The first GeoTag found in the Realm is used as the place.
        add(amount, category, type, description, time, ledger.getRealm().where(GeoTag.class).findFirst());
    }

    public void add(String amount, EntityBase category, int type, String description, long time, GeoTag place) {
        // The sheet is looked up by its title. splitParts turns the decimal amount into the
        // integer and fractional parts that records store.
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal(amount)), time, place, category.getEntityId(), false, type, description, "", "", "");
    }

    /** The main screen and its statistics action. */
    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> statsButtons = new ArrayList<>();
        // The statistics action is found by its content description, and the first match is
        // tapped. If there is no match, get(0) throws.
        main.getWindow().getDecorView().findViewsWithText(statsButtons, main.getString(R.string.statistics), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Taps.tap(statsButtons.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Each shown row's title and value, in the list's order. */
    public static List<String> shownRows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.items);
        // The list is laid out first, so its children exist to be read. Only rows that are laid
        // out are read.
        RecordsListFragmentTest.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Title and value are joined with one space, e.g. "May 2024 40.00".
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.value)).getText());
        }
        return rows;
    }

    /** The open detail's records: its first group opened, each record's comment, in the list's order. */
    public static List<String> detailComments(MainActivity main) {
        RecyclerView records = main.findViewById(R.id.records);
        // Tapping the first child's group header opens that group. Rows without a comment view,
        // such as headers, are then skipped by the null check.
        Taps.tap(records.getChildAt(0).findViewById(R.id.groupRoot));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> comments = new ArrayList<>();
        for (int i = 0; i < records.getChildCount(); i++) {
            TextView comment = records.getChildAt(i).findViewById(R.id.comment);
            if (comment != null) {
                comments.add(comment.getText().toString());
            }
        }
        return comments;
    }
}
