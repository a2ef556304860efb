/*
 * Inflation-time binding for the item_import_local_category row: its only constructor has
 * mapBindings collect the row's three tagged views and hands them, with the root, to
 * StaticLayoutBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_import_local_category. No screen in the tree binds data to this row, so the layout has no
 * variables.
 */
public final class ItemImportLocalCategoryBindingImpl extends StaticLayoutBinding {

    public ItemImportLocalCategoryBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The root and the two text views carry binding tags.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
}
