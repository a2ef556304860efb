/*
 * Checks that a month accounting period with carry-over switched off limits a sheet's balance on
 * the main screen to the current month's records. Two expense records are stored straight into the
 * ledger before the main screen is built: one dated now and one two months earlier. The test
 * reaches the period dialog through the period row's view tree. It picks the spinner's third
 * entry, turns the carry-over switch off and saves. It then checks the stored period, the toolbar
 * title, and the first sheet's sum and colour.
 */
package com.mellabex.costtrack.android.view.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AmountFormatter;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** The accounting period (J03): the home toolbar's period opens the dialog; a month period narrows the balance. */
@RunWith(RobolectricTestRunner.class)
public class AccountingPeriodTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void monthPeriodCountsOnlyThisMonthsRecords() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        long now = System.currentTimeMillis();
        // Moving back two calendar months always lands outside the current month, whatever today's
        // date is.
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        // The wallet opens with a balance of 100 USD.
        LedgerRepository.addSheet(ledger, "Wallet", "100", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        // The 25 falls within the current month; the 40 on the next line falls two months before
        // it.
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), now, noPlace, -2L, false, 1, "", "", "", "");
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("40")), twoMonthsAgo.getTimeInMillis(), noPlace, -2L, false, 1, "", "", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // period row: [previous, (period area, (title, expand)), next]
        ViewGroup periodFrame = (ViewGroup) ((ViewGroup) main.findViewById(R.id.periodRow)).getChildAt(1);
        // The title is the first child of the frame's second child; it is read after saving.
        TextView periodTitle = (TextView) ((ViewGroup) periodFrame.getChildAt(1)).getChildAt(0);
        // Tapping the period area, the frame's first child, opens the period dialog.
        Taps.tap(periodFrame.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner periods = dialog.findViewById(R.id.periodSpinner);
        // Spinner position 2 is stored as accounting period 2, as the assertion after saving
        // shows.
        Taps.choose(periods, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // without carry-over the earlier months do not count
        Switch carryOver = RecordsListFragmentTest.first(dialog.getWindow().getDecorView(), Switch.class);
        // Carry-over starts switched on, so the single tap turns it off.
        assertTrue(carryOver.isChecked());
        Taps.tap(carryOver);
        Taps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, new SettingsPrefs(app).getAccountingPeriod());
        String title = periodTitle.getText().toString();
        assertFalse(title.isEmpty());
        // A title that is neither empty nor the all-time text shows that a bounded period is now
        // in use.
        assertNotEquals(app.getString(R.string.accounting_all_time), title);
        RecyclerView list = main.findViewById(R.id.sheetsList);
        TextView sum = list.getChildAt(0).findViewById(R.id.sum);
        // the sheet's first record lies before the period, so its initial balance is left out too:
        // -25, shown as its amount in the expense colour
        assertTrue(sum.getText().toString(), sum.getText().toString().startsWith("25 "));
        // Trace: the opening 100 and the earlier 40 both fall outside the period, leaving only the
        // 25 expense. The sign is shown by colour, so the text starts with "25 ".
        assertEquals(app.getColor(R.color.expenseColor), sum.getCurrentTextColor());
    }
}
