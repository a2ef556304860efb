package com.mellabex.costtrack.android.view.recordadd.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;

import unnamed.AmountFormatter;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.Record;
import unnamed.Sheet;

/** A transfer between two sheets (J12): the records list's transfer button, amount, the other sheet, save twice. */
@RunWith(RobolectricTestRunner.class)
public class TransferAddFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transferMovesTheAmountToTheOtherSheet() {
        long now = System.currentTimeMillis();
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        LedgerRepository.addSheet(ledger, "Bank", "100", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        MainActivity main = RecordsListFragmentTest.openWallet();
        assertTrue(shadowOf(main).clickMenuItem(R.id.transferButton));
        idle();
        // from the records list the transfer comes into this sheet
        assertEquals("Incoming transfer", ((TextView) main.findViewById(R.id.sendTitle)).getText().toString());
        main.findViewById(R.id.btn1).performClick();
        main.findViewById(R.id.btn0).performClick();
        idle();
        RecyclerView receivers = main.findViewById(R.id.sheetList);
        RecordsListFragmentTest.layout(receivers);
        receivers.getChildAt(0).performClick();
        idle();
        // the transfer screen hands its amount and the other sheet to the record editor, which saves both sides
        assertTrue(shadowOf(main).clickMenuItem(R.id.saveButton));
        idle();
        assertTrue(shadowOf(main).clickMenuItem(R.id.saveButton));
        idle();

        String wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid();
        String bank = ledger.getRealm().where(Sheet.class).equalTo("title", "Bank").findFirst().getGuid();
        Record received = ledger.getRealm().where(Record.class).equalTo("sheetId", wallet).findFirst();
        Record sent = ledger.getRealm().where(Record.class).equalTo("sheetId", bank).findFirst();
        assertEquals(1, sent.getType());
        assertEquals(0, received.getType());
        assertEquals(-1L, received.getItemId());
        assertEquals(0, new BigDecimal("10").compareTo(AmountFormatter.Companion.fromParts(received.getIntegerPart(), received.getFractionalPart())));
        assertEquals(received.getGuid(), sent.getLinkedGuid());
    }
}
