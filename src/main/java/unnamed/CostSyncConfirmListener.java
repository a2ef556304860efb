/*
 * Handles a dialog button by switching the fragment's cost-sheet sync switch back on without
 * triggering its check handling. The listener is detached, the switch is enabled and checked, and
 * a new SheetDetailsCheckListener built from the fragment's currency listener is attached before
 * the dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CostSyncConfirmListener implements DialogInterface.OnClickListener {
    public final SheetDetailsFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SheetDetailsFragment fragment = this.fragment;
        // Throws at once if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.costSheetSync;
        // Each read of costSheetSync repeats this check, so an uninitialized switch throws before
        // any state changes.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("costSheetSync");
            throw null;
        }

        view.setEnabled(true);
        CompoundButton button = fragment.costSheetSync;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("costSheetSync");
            throw null;
        }

        // Removing the listener first matters because setChecked calls the attached listener, so
        // the programmatic check would otherwise be handled like a user toggle.
        button.setOnCheckedChangeListener(null);
        Switch syncSwitch = fragment.costSheetSync;
        if (syncSwitch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("costSheetSync");
            throw null;
        }

        syncSwitch.setChecked(true);
        CompoundButton checkButton = fragment.costSheetSync;
        if (checkButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("costSheetSync");
            throw null;
        }

        checkButton.setOnCheckedChangeListener(new SheetDetailsCheckListener(fragment.getCurrencyListener()));
        dialog.cancel();
    }

    public CostSyncConfirmListener(SheetDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
