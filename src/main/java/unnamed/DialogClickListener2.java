/*
 * One dialog click listener shared by two screens, with kind choosing the action. Kind 0 treats
 * the fragment as a SheetDetailsFragment and the payload as a currency string to apply. Any other
 * kind treats them as a DetailedStatsFragment and a RecordEntity to delete.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.base.FragmentDBBase;
import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment;
import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment;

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
        // The casts rely on the constructor having received a fragment and payload that match the
        // kind; a mismatch throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                SheetDetailsFragment sheetDetailsFragment = (SheetDetailsFragment) this.fragment;
                String str = (String) this.payload;
                int i3 = SheetDetailsFragment.DEFAULT_INDEX;
                Intrinsics.f(sheetDetailsFragment, "this$0");
                Intrinsics.f(str, "$newCurrency");
                // Applies the picked currency: it clears isDropboxLinked, stores the new code and
                // then shows it on the button.
                sheetDetailsFragment.isDropboxLinked = false;
                sheetDetailsFragment.selectedCurrency = str;
                TextView textView = sheetDetailsFragment.currencyButton;
                // If currencyButton was never assigned, the click ends with a throw and the dialog
                // stays open.
                if (textView == null) {
                    Intrinsics.l("currencyButton");
                    throw null;
                }
                textView.setText(str);
                dialogInterface.cancel();
                break;
            default:
                DetailedStatsFragment detailedStatsFragment2 = (DetailedStatsFragment) this.fragment;
                RecordEntity recordEntity = (RecordEntity) this.payload;
                Integer[] numArr = DetailedStatsFragment.typeZeroTabModes;
                Intrinsics.f(detailedStatsFragment2, "this$0");
                Intrinsics.f(recordEntity, "$record");
                // Deletes the record by its id before closing the dialog and refreshing, so the
                // refreshed list no longer shows it.
                detailedStatsFragment2.getRepository().deleteRecord(recordEntity.getId());
                dialogInterface.cancel();
                detailedStatsFragment2.refreshList();
                break;
        }
    }
}
