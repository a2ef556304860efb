/*
 * Reformats the initial balance field when it loses focus. Its text is normalized by
 * DecimalParser, using whether the repository treats the currency shown on currencyButton as a
 * high currency, and then written back. Gaining focus does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.sheetdetails.SheetDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SheetFocusListener implements View.OnFocusChangeListener {
    public final SheetDetailsFragment fragment;

    public SheetFocusListener(SheetDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = SheetDetailsFragment.DEFAULT_INDEX;
        SheetDetailsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // decimalTools, sheetInitialBalance and currencyButton must all be initialized before
        // focus leaves the field. Each one that is missing throws
        // UninitializedPropertyAccessException naming it.
        if (!hasFocus) {
            DecimalParser decimalParser = fragment.decimalTools;
            if (decimalParser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("decimalTools");
                throw null;
            }
            EditText text = fragment.sheetInitialBalance;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sheetInitialBalance");
                throw null;
            }
            String value = text.getText().toString();
            LedgerRepository repository = fragment.getRepository();
            TextView text2 = fragment.currencyButton;
            if (text2 != null) {
                // The currency text is read at the moment focus leaves. Changing the currency
                // afterwards does not reformat the shown text until the field loses focus again.
                String corrected = DecimalParser.normalize(value, repository.isHighCurrency(text2.getText().toString()));
                TextView view2 = fragment.sheetInitialBalance;
                if (view2 != null) {
                    view2.setText(corrected);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sheetInitialBalance");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currencyButton");
                throw null;
            }
        }
    }
}
