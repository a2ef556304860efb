/*
 * Data-binding base that shows one ImportField through three text views for name, date and amount.
 * The constructor stores the views, and subclasses supply bindImportField.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

public abstract class ImportFieldBinding extends VariableBinding {
    public final TextView amountView;
    public final TextView dateView;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public ImportField importField;
    public final TextView nameView;

    public abstract void bindImportField(ImportField importField);

    public ImportFieldBinding(Object bindingComponent, View view, TextView nameView, TextView dateView, TextView amountView) {
        super(bindingComponent, view);
        this.nameView = nameView;
        this.dateView = dateView;
        this.amountView = amountView;
    }
}
