/*
 * Robolectric tests of the sheet groups screen, opened from a new sheet's editor.
 * openGroupsFromANewSheet runs the splash activity, stores group g1 "Trips" directly in Realm,
 * starts the main activity and walks to the groups list. Each test then measures and lays out the
 * list by hand so its view holders exist. One test renames the group through its row menu and
 * dialog and checks both the stored entity and the row. The other test chooses the group for a
 * sheet, saves it, and looks for the group's section on the home list.
 */
package com.mellabex.costtrack.android.view.group.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.realm.Realm;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;
import unnamed.SheetGroupAdapter;

/** Sheet groups (J34): the sheet editor's group row opens the groups screen; a group is renamed there. */
@RunWith(RobolectricTestRunner.class)
public class ViewSheetGroupsFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static Realm realmOf() {
        Application app = RuntimeEnvironment.getApplication();
        // A LedgerRepository is built with the test application and a null third argument only to
        // reach its Realm, for reading and writing entities directly.
        return new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null).getRealm();
    }

    /** First run, a stored group "Trips" (id g1), then home add -> sheet editor -> its group row. */
    private static MainActivity openGroupsFromANewSheet(String sheetTitle) {
        // The splash activity runs before any Realm write, giving the first-run state that the
        // Javadoc above describes.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The tree has no control that creates a group (only Dropbox sync stores new ones).
        realmOf().executeTransaction(r -> {
            GroupEntity group = new GroupEntity();
            group.id = "g1";
            group.name = "Trips";
            // The tests expect Trips at adapter position 1, with one other row at position 0.
            group.order = 2;
            r.insertOrUpdate(group);
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.tapMenu(main, R.id.add));
        shadowOf(Looper.getMainLooper()).idle();
        // The rename test passes an empty title. The other test passes "Rome", so the saved sheet
        // can be found by its title.
        Taps.type((EditText) main.findViewById(R.id.title_entry_field), sheetTitle);
        Taps.tap(main.findViewById(R.id.sheet_groups_root));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void groupRenamedThroughTheDialogIsStoredAndListed() {
        MainActivity main = openGroupsFromANewSheet("");
        Realm realm = realmOf();

        RecyclerView list = main.findViewById(R.id.groupsList);
        // Measuring and laying out in a fixed 1000x2000 box makes the RecyclerView create and bind
        // its holders, so findViewHolderForAdapterPosition returns them instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        SheetGroupAdapter.GroupViewHolder trips = (SheetGroupAdapter.GroupViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Trips", trips.groupTitle.getText().toString());
        // The row's context menu item 0 (rename).
        assertTrue(trips.onMenuAction.invoke(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The rename dialog is the latest alert dialog, and its groupName field takes the new
        // name.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.groupName);
        Taps.type(name, "Holidays");
        Taps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        // The lookup is by id "g1", which proves the stored group was renamed rather than a new
        // one added.
        assertEquals("Holidays", realm.where(GroupEntity.class).equalTo("id", "g1").findFirst().name);
        // A second layout pass rebinds the row after the change, before its title is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.groupTitle);
        assertEquals("Holidays", row.getText().toString());
    }
    @Test
    public void groupTappedFromTheSheetEditorIsTheSheetsSectionOnTheHomeScreen() {
        MainActivity main = openGroupsFromANewSheet("Rome");
        Realm realm = realmOf();
        RecyclerView groups = main.findViewById(R.id.groupsList);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        // Tapping the row's root chooses Trips for the sheet being edited, and saveButton then
        // stores that sheet.
        Taps.tap(groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        shadowOf(Looper.getMainLooper()).idle();

        // The saved sheet's group link must point to g1.
        assertEquals("g1", realm.where(Sheet.class).equalTo("title", "Rome").findFirst().group.id);
        RecyclerView list = main.findViewById(R.id.sheetsList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> sections = new ArrayList<>();
        // Only section header rows have a sectionTitle view. Other rows return null and are
        // skipped, and the assertion message lists the sections found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.sectionTitle);
            if (title != null) {
                sections.add(title.getText().toString());
            }
        }
        assertTrue(sections.toString(), sections.contains("Trips"));
    }
}
