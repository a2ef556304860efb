/*
 * Data-binding implementation of item_initial_balance. The constructor maps the root and two
 * tagged views, clears their tags and invalidates all; setVariable routes the balance id to bind,
 * which stores the value and reports it changed, and bindViews writes the amount with its
 * currency.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;

/**
 * Binding of item_initial_balance: shows the sheet's initial balance in its currency.
 */
public final class ItemInitialBalanceBindingImpl extends InitialBalanceBinding {

    public ItemInitialBalanceBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 3 tagged views: the root, titleView and amountView.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemInitialBalanceBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (AbbreviationTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other ids return false, so a caller can tell the variable wasn't taken.
        if (variableId == BR.balance) {
            bind((RecordsDiffConfig) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void bind(RecordsDiffConfig balance) {
        this.mBalance = balance;
        variableChanged(BR.balance);
    }

    @Override
    protected final void bindViews() {
        RecordsDiffConfig balance = mBalance;
        // The adapter binds only a set footer, so without one the row is left as it is.
        if (balance != null) {
            // Only the amount view is written; titleView keeps the text the layout gives it.
            amountView.setText(balance.amount, balance.currency, false);
        }
    }
}
