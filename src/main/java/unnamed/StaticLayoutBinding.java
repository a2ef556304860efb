/*
 * Base class for bindings of layouts that have no variables, and it has nothing to bind.
 */
package unnamed;

import android.view.View;

/**
 * Binding of a layout that declares no variables: it only finds the layout's views, so there is
 * nothing to bind.
 */
public abstract class StaticLayoutBinding extends VariableBinding {

    protected StaticLayoutBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The binding tags have served to find the views.
        for (Object view : bindings) {
            // Null slots are skipped, and every other entry must be a View.
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        // The root is tagged only after all view tags have been cleared.
        setRootTag(root);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that the variable id was not taken, and this holds for
        // every id.
        return false;
    }

    @Override
    protected final void bindViews() {
    }
}
