/*
 * Binds the import screen's layout, which has no variables; the constructor maps the root's tagged
 * views once and passes that array and the root up to StaticLayoutBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_import. The layout has no variables; ImportActivity finds its views by id.
 */
public final class ActivityImportBindingImpl extends StaticLayoutBinding {

    public ActivityImportBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Only the root carries a binding tag.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
}
