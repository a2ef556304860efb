package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a toolbar layout; subclasses bind the Titled view model.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        // No observable fields are tracked, which matches the 0 passed to the super constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    public Titled viewModel;

    public final Toolbar toolbar;

    public ToolbarBinding(Object obj, View view, Toolbar toolbar) {
        super(0, view, obj);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(Titled viewModel);
}
