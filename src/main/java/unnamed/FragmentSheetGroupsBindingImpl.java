/*
 * Binds the sheet groups layout: the toolbar and the groups list are found by id, and the title of
 * whatever Titled model is set becomes the toolbar title. setViewModel stores the model and
 * reports the change, and bindViews then reads getTitle.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;

/**
 * Binding of the sheet groups screen (fragment_sheet_groups): shows the view model's title in the
 * toolbar.
 */
public final class FragmentSheetGroupsBindingImpl extends ToolbarBinding {
    /**
     * Slot 1 is the toolbar that is passed to the parent, and slot 2 is the groups list.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.groupsList, 2);
    }

    public FragmentSheetGroupsBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSheetGroupsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Only the root layout's tag needed clearing, because the toolbar and the list are matched
        // by id.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((Titled) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(Titled viewModel) {
        this.viewModel = viewModel;
        variableChanged(BR.viewModel);
    }

    @Override
    protected final void bindViews() {
        Titled model = viewModel;
        // Without a model, the toolbar title is cleared.
        toolbar.setTitle(model != null ? model.getTitle() : null);
    }
}
