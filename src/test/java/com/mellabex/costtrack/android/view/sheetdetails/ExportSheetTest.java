/*
 * Follows one sheet's CSV export from the home screen to the share chooser, and then back in
 * through the import wizard. twoRecords stores Lunch and Taxi. The test then opens the sheet
 * titled Wallet and its settings, taps export, and polls the started activities until a chooser
 * appears. The file is read through the content resolver and its three lines are checked. It is
 * then handed to SplashActivity as an ACTION_VIEW intent, whose next started activity is set up as
 * ImportActivity. Completing the wizard stores both records again, so four rows are expected in
 * the end.
 */
package com.mellabex.costtrack.android.view.sheetdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.csvimport.ImportActivity;
import com.mellabex.costtrack.android.view.csvimport.ImportActivityTest;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AmountFormatter;
import unnamed.LedgerRepository;
import unnamed.Record;

/** Export one sheet to CSV and share it (J23): records list, sheet settings, the export button. */
@RunWith(RobolectricTestRunner.class)
public class ExportSheetTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void exportWritesTheRecordsAndSharesTheFile() throws Exception {
        // The item ids 1 and 2 show up in the final rows as "Wallet 1 ..." for Lunch and "Wallet 2
        // ..." for Taxi.
        LedgerRepository ledger = RecordsListFragmentTest.twoRecords(1L, "Lunch", 2L, "Taxi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheets = main.findViewById(R.id.sheetsList);
        // Every row titled Wallet is tapped; rows without a title view give null and are skipped.
        for (int i = 0; i < sheets.getChildCount(); i++) {
            TextView title = sheets.getChildAt(i).findViewById(R.id.title);
            if (title != null && "Wallet".contentEquals(title.getText())) {
                Taps.tap(sheets.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // tapMenu's result is asserted, so a menu item that is missing or not handled fails here.
        assertTrue(Taps.tapMenu(main, R.id.settingsButton));
        shadowOf(Looper.getMainLooper()).idle();

        Taps.tap(main.findViewById(R.id.export_sheet_button));
        Intent chooser = null;
        // the export runs in the background; other started screens are passed over
        for (int i = 0; i < 300 && (chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            chooser = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/csv", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is named after the sheet's title.
        assertEquals("Wallet.csv", file.getLastPathSegment());
        // the title row, then the two records, newest first
        // read as the receiving app reads it, through the FileProvider
        List<String> lines;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(main.getContentResolver().openInputStream(file), StandardCharsets.UTF_8))) {
            lines = reader.lines().collect(Collectors.toList());
        }
        assertEquals(lines.toString(), 3, lines.size());
        assertTrue(lines.get(1), lines.get(1).contains("\"Wallet\"") && lines.get(1).contains("25.000") && lines.get(1).contains("Lunch"));
        assertTrue(lines.get(2), lines.get(2).contains("40.000") && lines.get(2).contains("Taxi"));

        // J24 opened again with the app, the wizard takes each column by its title: the records come in twice
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, file)).setup();
        // The splash start opened with the file leads to the next started activity, which is taken
        // from the application shadow and set up as the import screen.
        ImportActivity importer = Robolectric.buildActivity(ImportActivity.class, shadowOf(main.getApplication()).getNextStartedActivity()).setup().get();
        ImportActivityTest.idle();
        Taps.tapMenu(importer, R.id.forward);
        ImportActivityTest.idle();
        ImportActivityTest.completeAndSave(importer);
        List<String> stored = new ArrayList<>();
        for (Record record : ledger.getRealm().where(Record.class).findAll()) {
            // Each record becomes "sheet title, item id, type, amount, description". The amount is
            // stripped of trailing zeros, so 25.000 gives 25. Sorting makes the check independent
            // of storage order.
            stored.add(ledger.getSheetByGuid(record.getSheetId()).getTitle() + " " + record.getItemId() + " " + record.getType() + " "
                    + AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart()).stripTrailingZeros().toPlainString() + " " + record.getDescription());
        }
        Collections.sort(stored);
        assertEquals(Arrays.asList("Wallet 1 1 25 Lunch", "Wallet 1 1 25 Lunch", "Wallet 2 1 40 Taxi", "Wallet 2 1 40 Taxi"), stored);
    }
}
