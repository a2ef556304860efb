package com.mellabex.costtrack.android.view.recordslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** Moving a record (J09): the row's menu, Move, and the sheet it goes to. */
@RunWith(RobolectricTestRunner.class)
public class RecordMoveFragmentTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
    }

    @Test
    public void movedRecordBelongsToTheChosenSheet() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        LedgerRepository.addSheet(ledger, "Bank", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        String wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst().getGuid();
        String bank = ledger.getRealm().where(Sheet.class).equalTo("title", "Bank").findFirst().getGuid();
        long cafe = ledger.getRealm().where(EntityBase.class).equalTo("title", "Cafe").findFirst().getEntityId();
        ledger.insertRecord(wallet, AmountFormatter.Companion.splitParts(new BigDecimal("25")), now,
                ledger.getRealm().where(GeoTag.class).findFirst(), cafe, false, 1, "Lunch", "", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView sheets = main.findViewById(R.id.sheetsList);
        for (int i = 0; i < sheets.getChildCount(); i++) {
            TextView title = sheets.getChildAt(i).findViewById(R.id.title);
            if (title != null && "Wallet".contentEquals(title.getText())) {
                sheets.getChildAt(i).performClick();
            }
        }
        idle();
        RecyclerView records = main.findViewById(R.id.records);
        layout(records);
        records.getChildAt(0).findViewById(R.id.root).performClick();
        idle();
        layout(records);
        records.getChildAt(1).findViewById(R.id.root).performLongClick();
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();

        // the other sheets are offered; Wallet, where the record is, is not
        RecyclerView targets = main.findViewById(R.id.sheetList);
        layout(targets);
        assertEquals(1, targets.getChildCount());
        assertEquals("Bank", ((TextView) targets.getChildAt(0).findViewById(R.id.tvSheetName)).getText().toString());
        targets.getChildAt(0).performClick();
        idle();
        assertEquals(bank, ledger.getRealm().where(Record.class).equalTo("description", "Lunch").findFirst().getSheetId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_records_layout).getVisibility());
    }
}
