/*
 * Abstract binding holding the toolbar view and a titled view model; subclasses decide how
 * setViewModel applies the model.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarBinding extends VariableBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        // No observable fields are tracked, as VariableBinding passes 0 to ViewDataBinding.
        LOCAL_FIELD_COUNT = 0;
    }

    public Titled viewModel;

    public final Toolbar toolbar;

    public ToolbarBinding(Object obj, View view, Toolbar toolbar) {
        super(obj, view);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(Titled viewModel);
}
