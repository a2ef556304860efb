/*
 * A click handler shared by two dialogs, where variantIndex picks the fragment and payload type.
 * Variant 0 treats the fragment as an ImportSelectSheetFragment and the payload as a LocalSheet,
 * and passes the sheet to updateSheet with true. Any other value treats them as a
 * SheetsListFragment and a sheet id string, confirmed through onSheetConfirmed. The clicked button
 * index is ignored, so every button it is attached to has the same effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.csvimport.step2.select.ImportSelectSheetFragment;
import com.mellabex.costtrack.android.view.sheetslist.SheetsListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SheetDialogClickListener implements DialogInterface.OnClickListener {
    public final int variantIndex;

    public final NavigationFragment component;

    public final Object payload;

    public SheetDialogClickListener(NavigationFragment binding, Object file, int force) {

        super();
        this.variantIndex = force;
        this.component = binding;

        this.payload = file;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int ignore) {
        NavigationFragment binding = this.component;

        Object file = this.payload;

        switch (this.variantIndex) {
            case 0:
                // The component and payload must match the variant, or these casts throw
                // ClassCastException.
                ImportSelectSheetFragment importSelectSheetFragment = (ImportSelectSheetFragment) binding;
                LocalSheet localSheet = (LocalSheet) file;
                Intrinsics.checkNotNullParameter(importSelectSheetFragment, "this$0");
                int unused = ImportSelectSheetFragment.defaultIndex;
                importSelectSheetFragment.getViewModel().updateSheet(localSheet, true);
                return;
            default:
                SheetsListFragment sheetsListFragment = (SheetsListFragment) binding;
                String str = (String) file;
                int i = SheetsListFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(sheetsListFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$sheetId");
                sheetsListFragment.getViewModel().onSheetConfirmed(str);
                return;
        }
    }
}
