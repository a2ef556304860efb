/*
 * Abstract data-binding base for the initial balance row: it keeps the title and amount views and
 * the balance variable, which the concrete binding's bind sets.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.views.AbbreviationTextView;

/**
 * Binding of the initial balance row below a sheet's records (item_initial_balance), which
 * ItemInitialBalanceBindingImpl fills from the list's footer.
 */
public abstract class InitialBalanceBinding extends VariableBinding {
    public final TextView titleView;
    public final AbbreviationTextView amountView;
    /**
     * Null until bind runs; the concrete binding reads it when filling the views.
     */
    public RecordsDiffConfig mBalance;

    protected InitialBalanceBinding(Object bindingComponent, View root, TextView titleView,
            AbbreviationTextView amountView) {
        super(bindingComponent, root);
        this.titleView = titleView;
        this.amountView = amountView;
    }

    public abstract void bind(RecordsDiffConfig balance);
}
