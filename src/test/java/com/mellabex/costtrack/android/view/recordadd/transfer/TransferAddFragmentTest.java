/*
 * Checks transfers between Wallet and a new sheet Bank. openTransferWithBank adds Bank and opens
 * the transfer screen from Wallet's records list. The amount is typed, and saveToTheOtherSheet
 * picks the receiving sheet and saves, which hands the transfer to the record editor. The editor's
 * own save then stores both sides. transferTen runs that whole path and returns the screen left
 * after the save, and transferTenFromBank reads back the record stored in each sheet. Amounts are
 * compared with compareTo, so the stored scale does not matter.
 */
package com.mellabex.costtrack.android.view.recordadd.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AmountFormatter;
import unnamed.CurrencyEntity;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.Record;
import unnamed.Sheet;

/** A transfer between two sheets (J12): the records list's transfer button, amount, the other sheet, save twice; a sheet in another currency gets the amount at the rate between them. */
@RunWith(RobolectricTestRunner.class)
public class TransferAddFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the transfer screen: the other sheet, then save
    private static void saveToTheOtherSheet(MainActivity main) {
        // The sheet list has children only after layout, and its first row is the sheet picked.
        RecyclerView receivers = main.findViewById(R.id.sheetList);
        RecordsListFragmentTest.layout(receivers);
        Taps.tap(receivers.getChildAt(0));
        idle();
        // This is the transfer screen's save. It stores nothing itself and returns to the record
        // editor.
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
    }

    /** A new sheet "Bank" in that currency, and the transfer screen opened from Wallet's records list. */
    private static MainActivity openTransferWithBank(LedgerRepository ledger, String bankCurrency) {
        // The sheet is added before openWallet so the transfer screen can list it. The remaining
        // arguments are passed as they stand.
        LedgerRepository.addSheet(ledger, "Bank", "100", bankCurrency, true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        MainActivity main = RecordsListFragmentTest.openWallet();
        assertTrue(Taps.tapMenu(main, R.id.transferButton));
        idle();
        return main;
    }

    /** Transfers 10 into Wallet from a new sheet "Bank" in that currency; the screen the save leaves. */
    public static MainActivity transferTen(LedgerRepository ledger, String bankCurrency) {
        MainActivity main = openTransferWithBank(ledger, bankCurrency);
        // from the records list the transfer comes into this sheet
        assertEquals("Incoming transfer", ((TextView) main.findViewById(R.id.sendTitle)).getText().toString());
        Taps.tap(main.findViewById(R.id.btn1));
        Taps.tap(main.findViewById(R.id.btn0));
        idle();
        // the transfer screen hands its amount and the other sheet to the record editor, which saves both sides
        saveToTheOtherSheet(main);
        // This second save is the record editor's, and without it no record is stored.
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        return main;
    }

    /** The same; the records stored on each side. */
    private static Record[] transferTenFromBank(LedgerRepository ledger, String bankCurrency) {
        transferTen(ledger, bankCurrency);
        String wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid();
        String bank = ledger.getRealm().where(Sheet.class).equalTo("title", "Bank").findFirst().getGuid();
        // Element 0 is Wallet's record and element 1 is Bank's, and each sheet holds only its own
        // side.
        return new Record[] {ledger.getRealm().where(Record.class).equalTo("sheetId", wallet).findFirst(),
                ledger.getRealm().where(Record.class).equalTo("sheetId", bank).findFirst()};
    }

    private static BigDecimal amount(Record record) {
        return AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart());
    }

    @Test
    public void transferMovesTheAmountToTheOtherSheet() {
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        Record[] records = transferTenFromBank(ledger, "USD");
        Record received = records[0];
        Record sent = records[1];
        // Bank's sent side has type 1 and Wallet's received side type 0. The received record has
        // itemId -1, and the sent record points back to it through linkedGuid.
        assertEquals(1, sent.getType());
        assertEquals(0, received.getType());
        assertEquals(-1L, received.getItemId());
        assertEquals(0, new BigDecimal("10").compareTo(amount(received)));
        assertEquals(received.getGuid(), sent.getLinkedGuid());
    }

    @Test
    public void theOtherSheetInAnotherCurrencyGetsTheConvertedAmount() {
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        // rates per dollar: a euro at 0.5
        ledger.getRealm().executeTransaction(realm -> {
            realm.where(CurrencyEntity.class).equalTo("title", "USD").findFirst().rate = 1.0;
            CurrencyEntity euro = new CurrencyEntity();
            euro.title = "EUR";
            euro.rate = 0.5;
            // EUR is added inside the same transaction as the USD rate, so both are stored before
            // the sheet is made.
            realm.insertOrUpdate(euro);
        });
        Record[] records = transferTenFromBank(ledger, "EUR");
        assertEquals(0, new BigDecimal("10").compareTo(amount(records[0])));
        // Wallet receives 10 USD, and Bank, in EUR, sends 10 × 0.5 = 5.
        assertEquals(0, new BigDecimal("5").compareTo(amount(records[1])));
    }

    /** The record screen's save leaves the user on the records list, not on the transfer screen again. */
    @Test
    public void savedTransferReturnsToTheRecordsList() {
        MainActivity main = transferTen(RecordsListFragmentTest.wallet(System.currentTimeMillis()), "USD");
        // Taps.shown checks the records list, and a null sendTitle means the transfer screen's
        // views are gone.
        Taps.shown(main.findViewById(R.id.records));
        assertNull(main.findViewById(R.id.sendTitle));
    }

    /** An outgoing transfer, opened again from the record screen's amount, saves as it is. */
    @Test
    public void outgoingTransferReopenedFromTheRecordScreenSaves() {
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        MainActivity main = openTransferWithBank(ledger, "USD");
        // frameType switches the direction, so the title turns to outgoing.
        Taps.tap(main.findViewById(R.id.frameType));
        idle();
        assertEquals("Outgoing transfer", ((TextView) main.findViewById(R.id.sendTitle)).getText().toString());
        Taps.tap(main.findViewById(R.id.btn1));
        Taps.tap(main.findViewById(R.id.btn0));
        idle();
        saveToTheOtherSheet(main);
        // the record screen's amount brings back the transfer screen with the transfer's 10
        Taps.tap(main.findViewById(R.id.balanceTitleRoot));
        idle();
        assertEquals("Outgoing transfer", ((TextView) main.findViewById(R.id.sendTitle)).getText().toString());
        // The transfer screen's save accepts the reopened transfer and returns to the record
        // screen.
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        // accepted: back on the record screen, which saves it
        assertNull(main.findViewById(R.id.sendTitle));
        assertTrue(Taps.tapMenu(main, R.id.saveButton));
        idle();
        String wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid();
        Record sent = ledger.getRealm().where(Record.class).equalTo("sheetId", wallet).findFirst();
        // Wallet holds the sent side, type 1, still with 10.
        assertEquals(1, sent.getType());
        assertEquals(0, new BigDecimal("10").compareTo(amount(sent)));
    }

    @Test
    public void zeroTransferIsRefusedWithTheCodesMessage() {
        LedgerRepository ledger = RecordsListFragmentTest.wallet(System.currentTimeMillis());
        MainActivity main = openTransferWithBank(ledger, "USD");
        // No amount is typed, so the transfer is zero. The save shows the refusal message from the
        // string resource and stores no record on either side.
        saveToTheOtherSheet(main);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.cost_transfer_zero_value), message.getText().toString());
        assertEquals(0, ledger.getRealm().where(Record.class).count());
    }
}
