/*
 * Lets generated bindings keep a single dirty flag instead of field bits. Setters call
 * variableChanged, and invalidateAll does the same without naming a variable. Both ask for a
 * rebind, and executeBindings then runs the subclass's bindViews only when the flag is set.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose views follow only their variables, with no observed fields: setting
 * a variable marks the binding dirty, and the next pass binds all its views again.
 */
public abstract class VariableBinding extends ViewDataBinding {
    // True until a pass has bound the views, and again after each change.
    private boolean dirty = true;

    protected VariableBinding(Object bindingComponent, View root) {
        // The 0 tells ViewDataBinding there are no observed local fields.
        super(bindingComponent, root, 0);
    }

    // Called by a variable's setter once the value is stored.
    protected final void variableChanged(int variableId) {
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
    }

    protected abstract void bindViews();

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so no field change is ever
        // reported.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The flag is cleared before bindViews runs and outside the lock, so a variable changed
        // during the pass sets it again and gets a further pass.
        synchronized (this) {
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        bindViews();
    }
}
