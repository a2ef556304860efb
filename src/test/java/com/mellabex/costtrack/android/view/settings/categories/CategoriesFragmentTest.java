/*
 * Tests the categories list reached from settings. It must show the seeded categories in title
 * order, delete a category together with its records after a long press and a confirmation, and
 * carry a rename into the list, the search and the record editor's category grid. openCategories
 * and shownTitles are shared with the category add and budget tests. shownTitles returns the
 * titles and also fills a list of the matching row views, so a test can tap a row by its title's
 * index. The tests open the app's own Realm file through RealmProvider to check what the app
 * stored.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragmentTest;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import io.realm.Realm;
import io.realm.Sort;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** The categories list (J25), opened from the settings screen's categories row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoriesFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Titles of the category rows the list shows, in order. */
    public static List<String> shownTitles(RecyclerView list, List<View> rows) {
        List<String> titles = new ArrayList<>();
        // Only the children the RecyclerView has laid out are visited.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            // Children without a title view are skipped, which keeps rows aligned index for index
            // with the returned titles.
            if (title != null) {
                titles.add(title.getText().toString());
                rows.add(row.findViewById(R.id.categoryRoot));
            }
        }
        return titles;
    }

    /** The home screen's settings item, then the settings screen's categories row. */
    static RecyclerView openCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Taps.tapMenu(main, R.id.settings);
        idle();
        Taps.tap((View) main.findViewById(R.id.tVCategories).getParent().getParent());
        idle();
        // The visible screen is the primary navigation fragment of the child fragment manager of
        // the fragment in main_content.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof CategoriesFragment);
        return (RecyclerView) shown.requireView().findViewById(R.id.categoryList);
    }

    /** A long press on the row, then the confirmation dialog's delete button. */
    private static void confirmDelete(View row) {
        Taps.longTap(row);
        idle();
        // The cast assumes the confirmation is an AndroidX AlertDialog; its positive button is the
        // delete action.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Taps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    @Test
    public void settingsOpensTheSeededCategoriesAndALongPressDeletesOne() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Realm realm = Realm.getInstance(new RealmProvider(new SettingsPrefs(RuntimeEnvironment.getApplication()))
                .createRealmConfiguration());
        List<String> seeded = new ArrayList<>();
        // Every category except the id -1 entry, in ascending title order, which is the set and
        // the order the list must show.
        for (EntityBase category : realm.where(EntityBase.class).notEqualTo("id", -1L).sort("title", Sort.ASCENDING).findAll()) {
            seeded.add(category.getName());
        }
        // The first run seeds ten listable categories.
        assertEquals(10, seeded.size());

        RecyclerView list = openCategories();
        List<View> rows = new ArrayList<>();
        assertEquals(seeded, shownTitles(list, rows));

        // a long press asks to delete the category; the dialog's delete button removes it
        String deleted = seeded.get(0);
        confirmDelete(rows.get(0));
        seeded.remove(0);
        assertEquals(seeded, shownTitles(list, new ArrayList<>()));
        assertEquals(0, realm.where(EntityBase.class).equalTo("title", deleted).count());
        // The total includes the id -1 entry that the list leaves out, so ten entries remain after
        // one of the ten listed is deleted.
        assertEquals(10, realm.where(EntityBase.class).count());
        realm.close();
    }

    @Test
    public void deletingACategoryDeletesItsRecords() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        Realm realm = ledger.getRealm();
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "100", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        String wallet = realm.where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid();
        GeoTag noPlace = realm.where(GeoTag.class).findFirst();
        // Sorted the same way as the list, so index 0 here is the row that is tapped and deleted
        // below.
        List<EntityBase> categories = realm.where(EntityBase.class).notEqualTo("id", -1L).sort("title", Sort.ASCENDING).findAll();
        long first = categories.get(0).getEntityId();
        long second = categories.get(1).getEntityId();
        Long[] amount = AmountFormatter.Companion.splitParts(new BigDecimal("25"));
        // Two records in the first category and one in the second, so the deletion must remove
        // exactly the first category's two records and keep the other.
        ledger.insertRecord(wallet, amount, now, noPlace, first, false, 1, "", "", "", "");
        ledger.insertRecord(wallet, amount, now, noPlace, first, false, 1, "", "", "", "");
        ledger.insertRecord(wallet, amount, now, noPlace, second, false, 1, "", "", "", "");

        List<View> rows = new ArrayList<>();
        shownTitles(openCategories(), rows);
        // The first row by title is the category held in first.
        confirmDelete(rows.get(0));
        assertEquals(0, realm.where(Record.class).equalTo("category", first).count());
        assertEquals(1, realm.where(Record.class).equalTo("category", second).count());
    }

    @Test
    public void aRenamedCategoryShowsInTheListTheSearchAndTheRecordGrid() {
        // Seeds a Wallet sheet so the record editor can be opened on it at the end.
        RecordsListFragmentTest.wallet(System.currentTimeMillis());
        RecyclerView list = openCategories();
        MainActivity main = (MainActivity) FragmentManager.findFragment(list).requireActivity();
        List<View> rows = new ArrayList<>();
        String old = shownTitles(list, rows).get(0);
        // A plain tap on a row opens the category's editor, which holds the name field.
        Taps.tap(rows.get(0));
        idle();
        Taps.type((EditText) main.findViewById(R.id.edtNewName), "Books and papers");
        Taps.tapMenu(main, R.id.saveButton);
        idle();
        // After the save, the list is fetched again from the screen now shown rather than through
        // the earlier reference.
        list = (RecyclerView) CategoryAddFragmentTest.shown(main).requireView().findViewById(R.id.categoryList);
        List<String> titles = shownTitles(list, new ArrayList<>());
        assertTrue(titles.toString(), titles.contains("Books and papers") && !titles.contains(old));

        // the search keeps the categories whose name holds the typed part
        Taps.tapMenu(main, R.id.searchActionItem);
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.searchActionItem).getActionView();
        // The uppercase query must still match, so the search ignores case and also matches part
        // of a name.
        Taps.search(search, "PAPER");
        idle();
        assertEquals(Arrays.asList("Books and papers"), shownTitles(list, new ArrayList<>()));

        MainActivity again = RecordsListFragmentTest.openWallet();
        // The first image in the records header opens the record editor, whose category grid must
        // list the new name and no longer the old one.
        Taps.tap(RecordAddFragmentTest.firstImage(again.findViewById(R.id.recordsHeader)));
        idle();
        RecyclerView grid = RecordAddFragmentTest.categoryGrid(again);
        List<String> shown = new ArrayList<>();
        RecordsListFragmentTest.texts(grid, shown);
        assertTrue(shown.toString(), shown.contains("Books and papers") && !shown.contains(old));
    }
}
