/*
 * Robolectric test that moves an expense from Wallet to a second sheet, Bank, through the records
 * list's row menu. It creates both sheets and a Lunch record under the Cafe category, then opens
 * the menu's Move item with RecordsListFragmentTest.rowMenu(1). It checks that the move screen
 * offers only Bank, taps Bank, and then checks both the stored record and Wallet's list, which is
 * now empty.
 */
package com.mellabex.costtrack.android.view.recordslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.Record;
import unnamed.Sheet;

/** Moving a record (J09): the row's menu, Move, and the sheet it goes to. */
@RunWith(RobolectricTestRunner.class)
public class RecordMoveFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void movedRecordBelongsToTheChosenSheet() {
        long now = System.currentTimeMillis();
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        // Added with the same arguments as Wallet except the title, so the two sheets differ only
        // in name.
        LedgerRepository.addSheet(ledger, "Bank", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        String wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid();
        String bank = ledger.getRealm().where(Sheet.class).equalTo("title", "Bank").findFirst().getGuid();
        // Cafe is looked up by title among the entities the first run created, so the record
        // carries a real category instead of -2.
        long cafe = ledger.getRealm().where(EntityBase.class).equalTo("title", "Cafe").findFirst().getEntityId();
        ledger.insertRecord(wallet, AmountFormatter.Companion.splitParts(new BigDecimal("25")), now,
                ledger.getRealm().where(GeoTag.class).findFirst(), cafe, false, 1, "Lunch", "", "", "");

        // Long-taps child 1, the only record below the day header, and picks menu item 1, Move.
        MainActivity main = RecordsListFragmentTest.rowMenu(1);

        // the other sheets are offered; Wallet, where the record is, is not
        RecyclerView targets = main.findViewById(R.id.sheetList);
        RecordsListFragmentTest.layout(targets);
        // A single target means the record's own sheet is left out of the choices.
        assertEquals(1, targets.getChildCount());
        assertEquals("Bank", ((TextView) targets.getChildAt(0).findViewById(R.id.tvSheetName)).getText().toString());
        Taps.tap(targets.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The record is found by its description, and its sheetId now holds Bank's guid.
        assertEquals(bank, ledger.getRealm().where(Record.class).equalTo("description", "Lunch").findFirst().getSheetId());
        // Wallet has no records left, so its list shows the empty placeholder.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_records_layout).getVisibility());
    }
}
