/*
 * Data-binding implementation of item_import_field. mapBindings finds the root and three tagged
 * text views, named nameView, dateView and amountView but holding the title, the description and
 * the column name. bindImportField stores the field and reports it changed; bindViews reads
 * strings through the root's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

/**
 * Binding of one field row of the import's first step (item_import_field): the field's title, its
 * description and the name of the column chosen for it.
 */
public final class ItemImportFieldBindingImpl extends ImportFieldBinding {

    public ItemImportFieldBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 4 tagged views: the root at 0 and the three text views at 1 to 3.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemImportFieldBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameView.setTag(null);
        dateView.setTag(null);
        amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.importField) {
            bindImportField((ImportField) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void bindImportField(ImportField importField) {
        this.importField = importField;
        variableChanged(BR.importField);
    }

    @Override
    protected final void bindViews() {
        ImportField field = importField;
        Context context = getRoot().getContext();
        TextViewBindingAdapter.setText(nameView, field != null ? context.getString(field.titleRes) : null);
        // The description is optional: a null descriptionRes clears this view instead of looking
        // up a string.
        TextViewBindingAdapter.setText(dateView, field != null && field.descriptionRes != null
                ? context.getString(field.descriptionRes) : null);
        // A non-null field must already have a column, since displayName is called on it with no
        // null check.
        TextViewBindingAdapter.setText(amountView, field != null ? field.column.displayName(context) : null);
    }
}
