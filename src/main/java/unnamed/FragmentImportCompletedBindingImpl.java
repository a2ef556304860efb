/*
 * Maps the three tagged views of the import summary, then redraws both counts from the
 * ImportResults each time a new one is set. setVariable routes the generic variable id to
 * setImportResults, which stores the results and reports the change, and bindViews reads the
 * stored results to fill the text.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.view.csvimport.ImportResults;

/**
 * Binding of fragment_import_completed: shows the counts of the import results.
 */
public final class FragmentImportCompletedBindingImpl extends FragmentImportCompletedBinding {

    public FragmentImportCompletedBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentImportCompletedBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // mapBindings has already read the binding tags, so clearing them leaves the views' tags
        // free for other use.
        importedView.setTag(null);
        skippedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller that it does not belong to this
        // layout.
        if (variableId == BR.importResults) {
            setImportResults((ImportResults) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setImportResults(ImportResults importResults) {
        this.mImportResults = importResults;
        variableChanged(BR.importResults);
    }

    @Override
    protected final void bindViews() {
        ImportResults results = mImportResults;
        // Without results both fields are cleared; with 12 imported and 3 skipped they read "12"
        // and "3".
        TextViewBindingAdapter.setText(importedView, results != null ? String.valueOf(results.imported) : null);
        TextViewBindingAdapter.setText(skippedView, results != null ? String.valueOf(results.skipped) : null);
    }
}
