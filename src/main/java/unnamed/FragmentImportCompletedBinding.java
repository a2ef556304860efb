/*
 * Declares the import summary's two count fields and the ImportResults they show, leaving the
 * binding work to the subclass. The views come in through the constructor, while the results
 * arrive later through setImportResults, so mImportResults is null until then.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.csvimport.ImportResults;

/**
 * Binding of the last import step (fragment_import_completed): the imported and skipped counts,
 * which FragmentImportCompletedBindingImpl shows.
 */
public abstract class FragmentImportCompletedBinding extends VariableBinding {
    public final TextView importedView;
    public final TextView skippedView;
    public ImportResults mImportResults;

    protected FragmentImportCompletedBinding(Object bindingComponent, View root, TextView importedView,
            TextView skippedView) {
        super(bindingComponent, root);
        this.importedView = importedView;
        this.skippedView = skippedView;
    }

    public abstract void setImportResults(ImportResults importResults);
}
