/*
 * Abstract data binding for a CSV column row: it holds the row's two text views and the column
 * last bound, and subclasses implement bind to fill those views from an ImportColumn.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Binding of one CSV column row (item_import_column): the column's name and its sample values,
 * which ItemImportColumnBindingImpl shows.
 */
public abstract class RecordItemBinding extends VariableBinding {
    public final TextView nameView;
    public final TextView examplesView;
    public ImportColumn mColumn;

    protected RecordItemBinding(Object bindingComponent, View root, TextView nameView, TextView examplesView) {
        super(bindingComponent, root);
        this.nameView = nameView;
        this.examplesView = examplesView;
    }

    public abstract void bind(ImportColumn column);
}
