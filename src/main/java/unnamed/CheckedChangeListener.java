/*
 * Adapts a compound button's checked-change callback to the SheetDetailsDelegate given at
 * construction, passing on the button and the new state as a boxed Boolean.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Function2 listener;

    public CheckedChangeListener(SheetDetailsDelegate sheetDetailsDelegate) {
        this.listener = sheetDetailsDelegate;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function2 function2 = this.listener;
        int i = SheetDetailsFragment.DEFAULT_INDEX;
        Intrinsics.f(function2, "$tmp0");
        function2.c(compoundButton, Boolean.valueOf(isChecked));
    }
}
