/*
 * Tests the CSV import wizard by writing a file with a header row and data rows and opening it
 * through SplashActivity with a VIEW or SEND intent. The forwarded intent is then followed into
 * ImportActivity. The wizard's steps (columns, sheets, categories, completion and save) are
 * advanced with toolbar menu taps. Steps read and store on background threads, so each tap is
 * followed by idle, a fixed wait of about a second that also drains the main looper. Results are
 * checked in the Realm through the ledger field that open sets, and in the navigation destination.
 */
package com.mellabex.costtrack.android.view.csvimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** The CSV import wizard (J24), opened with a file as the system's "open with" does. */
@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // the steps read and store on background threads
    public static void idle() throws InterruptedException {
        // Twenty rounds of 50 ms, about one second, with no check that the background work has
        // finished.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Set by open and read by the tests after saving; it is null until open runs.
     */
    private LedgerRepository ledger;

    // the first run, the local sheets "Wallet" and "Card", then the wizard opened with a file of the
    // export's own header row (so every column is chosen by its title) and the given rows
    private ImportActivity open(String rows) throws Exception {
        // Opens with a VIEW intent.
        return open(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.csv_sheet_titles), rows, false);
    }

    // the file opened with the app (VIEW), or shared to it (SEND), goes to the start screen, which
    // hands it to the wizard
    private ImportActivity open(String[] titles, String rows, boolean shared) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File csv = new File(app.getFilesDir(), "in.csv");
        // The header is joined with commas, then a newline, then the rows as given, each already
        // ending in its own newline.
        Files.write(csv.toPath(), (String.join(",", titles) + "\n"
                + rows).getBytes(StandardCharsets.UTF_8));
        // SEND carries the file in EXTRA_STREAM with type text/csv, and VIEW carries it as the
        // data Uri.
        Robolectric.buildActivity(SplashActivity.class, shared
                ? new Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(csv))
                : new Intent(Intent.ACTION_VIEW, Uri.fromFile(csv))).setup();
        // Robolectric only records the activity the splash starts, so the test checks that it is
        // ImportActivity and starts it by hand below.
        Intent forwarded = shadowOf(app).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), forwarded.getComponent().getClassName());
        // The sheets are added after the splash has run and before the wizard starts, so the
        // wizard's sheet step finds them.
        ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        for (String title : new String[] {"Wallet", "Card"}) {
            LedgerRepository.addSheet(ledger, title, "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        }
        ImportActivity importer = Robolectric.buildActivity(ImportActivity.class, forwarded).setup().get();
        idle();
        return importer;
    }

    @Test
    public void openedFileIsImportedIntoTheMappedSheetsAndCategories() throws Exception {
        // sheets and categories match by name; "Food" has no local category
        ImportActivity importer = open("2026-12-01 10:00:00 +0000,Wallet,,12.5,USD,,Cafe,Lunch,,\n"
                + "2026-12-02 10:00:00 +0000,Card,100,,USD,,Salary,Pay,,\n"
                + "2026-12-03 10:00:00 +0000,Wallet,,3,USD,,Food,Bread,,\n");

        // columns -> sheets -> categories -> complete
        assertTrue(Taps.tapMenu(importer, R.id.forward));
        idle();
        assertTrue(Taps.tapMenu(importer, R.id.forward));
        idle();
        // Completing finds that "Food" has no local category and asks first.
        assertTrue(Taps.tapMenu(importer, R.id.completeImport));
        idle();
        // "Food" has no local category: go on, leaving its row out
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();

        assertEquals(R.id.importCompleteFragment,
                Navigation.findNavController(importer, R.id.import_navigation_content).getCurrentDestination().getId());
        // the wizard's end shows 2 imported, 1 skipped
        List<String> shown = new ArrayList<>();
        // texts collects shown texts in order; items 1 and 2 are the imported and skipped counts,
        // 2 and 1 for these three rows.
        RecordsListFragmentTest.texts(importer.findViewById(R.id.import_navigation_content), shown);
        assertEquals(shown.toString(), Arrays.asList("2", "1"), shown.subList(1, 3));

        // Saving stores the records and finishes the activity, as checked at the end.
        assertTrue(Taps.tapMenu(importer, R.id.saveImport));
        idle();
        Realm realm = ledger.getRealm();
        List<String> stored = new ArrayList<>();
        // Each record is described by sheet title, category name, type, amount and description, so
        // the check does not depend on ids.
        for (Record record : realm.where(Record.class).findAll()) {
            Sheet sheet = realm.where(Sheet.class).equalTo("guid", record.getSheetId()).findFirst();
            EntityBase category = realm.where(EntityBase.class).equalTo("id", record.getItemId()).findFirst();
            stored.add(sheet.getTitle() + " " + category.getName() + " " + record.getType() + " "
                    + AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart()).stripTrailingZeros().toPlainString()
                    + " " + record.getDescription());
        }
        // Sorted, so the check does not depend on the query's order.
        Collections.sort(stored);
        // Only two records are stored, because the "Food" row was left out.
        assertEquals(Arrays.asList("Card Salary 0 100 Pay", "Wallet Cafe 1 12.5 Lunch"), stored);
        assertTrue(importer.isFinishing());
    }

    // a sheet of the file that no local sheet is named after goes into the local sheet picked for it
    @Test
    public void aFileSheetGoesIntoTheLocalSheetPickedForIt() throws Exception {
        ImportActivity importer = open("2026-12-01 10:00:00 +0000,Travel,,12.5,USD,,Cafe,Lunch,,\n");
        assertTrue(Taps.tapMenu(importer, R.id.forward));
        idle();
        // "Travel", not imported until a sheet is picked: its row opens the local sheets
        Taps.tap(row(importer, R.id.localColumnsView, "Travel"));
        idle();
        // Picking "Wallet" maps the file's "Travel" to it.
        Taps.tap(row(importer, R.id.localColumnsView, "Wallet"));
        idle();
        completeAndSave(importer);
        Record record = ledger.getRealm().where(Record.class).findFirst();
        assertEquals("Wallet", ledger.getRealm().where(Sheet.class).equalTo("guid", record.getSheetId()).findFirst().getTitle());
    }

    // a column whose title the wizard does not know is chosen for its field by hand
    @Test
    public void aColumnPickedForAFieldIsTheOneImported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] titles = app.getResources().getStringArray(R.array.csv_sheet_titles);
        // The eighth title, the column whose value is "Lunch" in the row, gets a title the wizard
        // does not know, so its field is left unmapped.
        titles[7] = "Note";
        ImportActivity importer = open(titles, "2026-12-01 10:00:00 +0000,Wallet,,12.5,USD,,Cafe,Lunch,,\n", false);
        // the comment field, its column not chosen, opens the file's columns
        Taps.tap(row(importer, R.id.importFieldsView, app.getString(R.string.csv_comment)));
        idle();
        Taps.tap(row(importer, R.id.localColumnsView, "Note"));
        idle();
        // The manual choice is made on the columns step, so forward here moves to the sheets step,
        // where completeAndSave starts.
        assertTrue(Taps.tapMenu(importer, R.id.forward));
        idle();
        completeAndSave(importer);
        assertEquals("Lunch", ledger.getRealm().where(Record.class).findFirst().getDescription());
    }

    // J24 a file shared to the app (SEND with EXTRA_STREAM, as a file manager or mail app shares it)
    @Test
    public void sharedFileReachesTheWizardAndIsImported() throws Exception {
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.csv_sheet_titles);
        // The true argument sends the file as a SEND share instead of a VIEW.
        ImportActivity importer = open(titles, "2026-12-01 10:00:00 +0000,Wallet,,12.5,USD,,Cafe,Lunch,,\n", true);
        Taps.tapMenu(importer, R.id.forward);
        idle();
        completeAndSave(importer);
        assertEquals("Lunch", ledger.getRealm().where(Record.class).findFirst().getDescription());
    }

    // from the sheets step on: the categories step, the end of the wizard, and save
    public static void completeAndSave(ImportActivity importer) throws InterruptedException {
        // Starts with forward from the sheets step, so the caller must already be past the columns
        // step.
        assertTrue(Taps.tapMenu(importer, R.id.forward));
        idle();
        assertTrue(Taps.tapMenu(importer, R.id.completeImport));
        idle();
        assertTrue(Taps.tapMenu(importer, R.id.saveImport));
        idle();
    }

    private static View row(ImportActivity importer, int list, String title) {
        RecyclerView rows = importer.findViewById(list);
        // Lays out the list so its rows exist as child views; only rows laid out are searched.
        RecordsListFragmentTest.layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            RecordsListFragmentTest.texts(rows.getChildAt(i), shown);
            // The first child showing title is returned, and a missing title fails with the title
            // as its message.
            if (shown.contains(title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void unreadableDatesStopTheWizardAtTheColumnsStep() throws Exception {
        // The date field cannot be parsed, so the columns step has to refuse to move on.
        ImportActivity importer = open("the first of December,Wallet,,12.5,USD,,Cafe,Lunch,,\n");
        assertTrue(Taps.tapMenu(importer, R.id.forward));
        idle();

        // the message names the date column, and the wizard stays on its columns
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // csv_datetime_invalid, filled in with the date column's label.
        assertEquals(importer.getString(R.string.csv_datetime_invalid, importer.getString(R.string.csv_date_time)),
                message.getText().toString());
        assertEquals(R.id.importMapFieldsFragment,
                Navigation.findNavController(importer, R.id.import_navigation_content).getCurrentDestination().getId());
    }

    // the system Back key at the wizard's first step closes it, back to where the file was opened from
    @Test
    public void backAtTheFirstStepLeavesTheImport() throws Exception {
        ImportActivity importer = open("2026-12-01 10:00:00 +0000,Wallet,,12.5,USD,,Cafe,Lunch,,\n");
        assertEquals(R.id.importMapFieldsFragment,
                Navigation.findNavController(importer, R.id.import_navigation_content).getCurrentDestination().getId());
        // Both down and up are sent, since the Back action is handled when the key is released.
        importer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        importer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(importer.isFinishing());
    }

    // from the app itself: the settings' import row shows how to open a file with it
    @Test
    public void settingsImportRowShowsTheInstructions() {
        MainActivity main = AboutFragmentTest.openSettings();
        // The import row is the grandparent of its title view.
        Taps.tap((View) main.findViewById(R.id.importTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.importInstructionFragment,
                Navigation.findNavController(main, R.id.main_content).getCurrentDestination().getId());
    }
}
