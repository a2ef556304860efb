/*
 * Data-binding implementation of item_import_column. The constructor has mapBindings find the root
 * and two tagged text views, clears their tags and invalidates all so the first pass binds; bind
 * stores the column and reports it changed, and bindViews then sets the name and sample text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mellabex.costtrack.android.BR;

/**
 * Binding of item_import_column: shows a CSV column's name and its sample values.
 */
public final class ItemImportColumnBindingImpl extends RecordItemBinding {

    public ItemImportColumnBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 3 is the number of tagged views: the root at 0, the name at 1, the examples at 2.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemImportColumnBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameView.setTag(null);
        examplesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false, telling the caller this layout doesn't take them.
        if (variableId == BR.column) {
            bind((ImportColumn) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void bind(ImportColumn column) {
        this.mColumn = column;
        variableChanged(BR.column);
    }

    @Override
    protected final void bindViews() {
        ImportColumn column = mColumn;
        // A null column gives null text, which clears both views.
        TextViewBindingAdapter.setText(nameView, column != null ? column.displayName(getRoot().getContext()) : null);
        TextViewBindingAdapter.setText(examplesView, column != null ? column.examplesText : null);
    }
}
