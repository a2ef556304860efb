/*
 * Robolectric tests of the sheets list's long-press menu, covering both reordering by drag and
 * deleting. Static helpers build the main screen and lay out its list, read row titles, find a row
 * by title, open a row's menu and make touch events. The drag test lays the list out again after
 * every move, so RecyclerView sees the rows in their new positions. Results are read either from a
 * newly built MainActivity or straight from Realm, so the tests check what was stored and not only
 * what is on screen.
 */
package com.mellabex.costtrack.android.view.sheetslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.Record;
import unnamed.Sheet;

/** J05: the home screen's sheets reordered by dragging (kept after a restart) and deleted after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SheetsReorderTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Builds and sets up MainActivity, drains the looper and lays out the sheets list, so its
     * children exist before callers read them.
     */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordsListFragmentTest.layout(main.findViewById(R.id.sheetsList));
        return main;
    }

    /**
     * Collects the titles of the attached rows in child order; children without a title view are
     * left out.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /**
     * Returns the last attached row whose title equals sheet, or null if no row matches.
     */
    static View row(RecyclerView list, String sheet) {
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && sheet.contentEquals(title.getText())) {
                row = list.getChildAt(i);
            }
        }
        return row;
    }

    // a long press on the sheet's row, then the item of its menu
    static void rowMenu(RecyclerView list, String sheet, int item) {
        // The long press goes to the row's root view, which opens an AlertDialog whose list holds
        // the menu items.
        Taps.longTap(row(list, sheet).findViewById(R.id.root));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and the meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void draggedOrderIsSavedOnDoneAndKeptAfterRestart() {
        long now = System.currentTimeMillis();
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        // the newer sheet comes first
        LedgerRepository.addSheet(ledger, "Bank", "0", "USD", true, false, now + 1000, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);

        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.sheetsList);
        rowMenu(list, "Wallet", 1);
        // The list is laid out again after Reorder is chosen, so the rows' reorder handles are
        // positioned before their coordinates are read.
        RecordsListFragmentTest.layout(list);
        // "Reorder" from Wallet's menu, then its handle pressed and dragged above Bank
        View wallet = row(list, "Wallet");
        View handle = wallet.findViewById(R.id.reorderButton);
        // The handle's centre is moved by its parent's left offset but not by the row's, so the
        // event lands on the handle only while rows start at the list's left edge.
        float x = handle.getLeft() + handle.getWidth() / 2f + ((View) handle.getParent()).getLeft();
        float y = wallet.getTop() + wallet.getHeight() / 2f;
        Taps.touch(list, touch(MotionEvent.ACTION_DOWN, x, y));
        // within the list, up past the row above (the list lays out again after each step)
        for (int step = 1; step <= 5; step++) {
            // Each step moves up a quarter of a row, so after five steps the pointer is 1.25 rows
            // higher; with a 200-pixel row that is 250 pixels, past the row above.
            Taps.touch(list, touch(MotionEvent.ACTION_MOVE, x, y - step * wallet.getHeight() / 4f));
            // The list is measured and laid out at exactly 1080 by 1920 pixels, so the dragged
            // row's new position is applied before the next move.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // The pointer is released where the last move left it.
        Taps.touch(list, touch(MotionEvent.ACTION_UP, x, y - 5 * wallet.getHeight() / 4f));
        // The done action ends reordering, and the new order is expected to be stored at that
        // point.
        Taps.tapMenu(main, R.id.doneButton);
        shadowOf(Looper.getMainLooper()).idle();

        // A new MainActivity reads the stored order, which shows that the order is kept and not
        // only displayed.
        assertEquals("[Wallet, Bank]", titles(home().findViewById(R.id.sheetsList)).toString());
    }

    @Test
    public void confirmedDeleteRemovesTheSheetAndItsRecords() {
        // The two records must both belong to Wallet, because the record count is expected to drop
        // to zero once Wallet is deleted.
        LedgerRepository ledger = RecordsListFragmentTest.twoRecords(-2L, "", -2L, "");
        LedgerRepository.addSheet(ledger, "Bank", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);

        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.sheetsList);
        // Item 0 of the row menu is delete, which asks for confirmation in a dialog.
        rowMenu(list, "Wallet", 0);
        // The confirmation dialog's positive button carries out the delete.
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        RecordsListFragmentTest.layout(list);

        assertEquals("[Bank]", titles(list).toString());
        // Both the sheet and its records are checked in Realm, so the delete must remove the
        // records along with the sheet.
        assertEquals(0, ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").count());
        assertEquals(0, ledger.getRealm().where(Record.class).count());
    }
}
