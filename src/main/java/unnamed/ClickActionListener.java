/*
 * Handles clicks for two unrelated views, chosen by kind: kind 0 makes the clicked sheet the
 * adapter's selection, and any other kind confirms an ItemsSelectDialog. The constructor stores
 * target and payload untyped, and onClick casts them per kind. Each creator must therefore pass
 * the matching pair: a TransferAdapter with a Sheet, or an ItemsSelectDialog with an AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickActionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // Any kind other than 0 falls through to the dialog branch.
        switch (i) {
            case 0:
                TransferAdapter adapter = (TransferAdapter) target;
                Sheet sheet = (Sheet) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(sheet, "$sheet");
                String id = sheet.getId();
                Intrinsics.checkNotNullParameter(id, "id");
                // SEC_ID is written before notifyDataSetChanged, so any rebind that call schedules
                // reads the new id; the selection listener is told last.
                adapter.SEC_ID = id;
                adapter.notifyDataSetChanged();
                adapter.selectionListener.onSelected(sheet);
                return;
            default:
                ItemsSelectDialog selectDialog = (ItemsSelectDialog) target;
                AlertDialog dialog = (AlertDialog) payload;
                int i3 = ItemsSelectDialog.NO_SELECTION;
                Intrinsics.checkNotNullParameter(selectDialog, "this$0");
                // In single-select mode the chosen index is reported only if a listener is set,
                // but the dialog closes either way.
                if (!selectDialog.multiSelect) {
                    ItemsSelectDialog.SelectionListener selectionListener = selectDialog.listener;
                    if (selectionListener != null) {
                        selectionListener.onSingleItemChosen(selectDialog.selectedIndex);
                    }
                    dialog.cancel();
                    return;
                } else {
                    boolean[] checked = selectDialog.checkedItems;
                    if (checked == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("multiCheckedItems");
                        throw null;
                    }
                    // firstChecked stays -1 when no item is checked; for checked [false, true,
                    // true] the loop stops at 1.
                    int firstChecked = -1;
                    for (int j = 0; j < checked.length; j++) {
                        if (checked[j]) {
                            firstChecked = j;
                            break;
                        }
                    }
                    // closes only when at least one item is checked
                    if (firstChecked < 0) {
                        return;
                    }
                    ItemsSelectDialog.SelectionListener selectionListener2 = selectDialog.listener;
                    if (selectionListener2 != null) {
                        boolean[] zArr = selectDialog.checkedItems;
                        if(zArr == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("multiCheckedItems");
                            throw null;
                        }
                        // The listener gets the dialog's own checkedItems array, not a copy, and
                        // the dialog is closed only after the listener returns.
                        selectionListener2.onMultiItemsChanged(zArr);
                    }
                    dialog.cancel();
                    return;
                }

        }
    }
}
