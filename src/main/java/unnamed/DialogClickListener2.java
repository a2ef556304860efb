package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.base.FragmentDBBase;
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment;
import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for two dialogs. kind picks the branch, and both fragment and payload are cast to
 * match it.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentDBBase fragment;
    public final Object payload;

    public DialogClickListener2(FragmentDBBase fragmentDBBase, Object obj, int i) {
        this.kind = i;
        this.fragment = fragmentDBBase;
        this.payload = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // kind 0 expects a SheetDetailsFragment and a String currency. Any other kind expects a
        // DetailedStatsFragment and a Record; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                SheetDetailsFragment sheetDetailsFragment = (SheetDetailsFragment) this.fragment;
                String str = (String) this.payload;
                int i3 = SheetDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(sheetDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$newCurrency");
                // Choosing a currency clears isDropboxLinked before the new code is shown.
                sheetDetailsFragment.isDropboxLinked = false;
                sheetDetailsFragment.selectedCurrency = str;
                TextView textView = sheetDetailsFragment.currencyButton;
                // If currencyButton is not yet set, the click throws instead of updating the
                // label.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currencyButton");
                    throw null;
                }
                textView.setText(str);
                dialogInterface.cancel();
                break;
            default:
                DetailedStatsFragment detailedStatsFragment2 = (DetailedStatsFragment) this.fragment;
                Record recordEntity = (Record) this.payload;
                Integer[] numArr = DetailedStatsFragment.typeZeroTabModes;
                Intrinsics.checkNotNullParameter(detailedStatsFragment2, "this$0");
                Intrinsics.checkNotNullParameter(recordEntity, "$record");
                // refreshList runs only after the delete call and the dialog cancel.
                detailedStatsFragment2.getRepository().deleteRecord(recordEntity.getGuid());
                dialogInterface.cancel();
                detailedStatsFragment2.refreshList();
                break;
        }
    }
}
