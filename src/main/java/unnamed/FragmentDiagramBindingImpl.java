/*
 * Binds the diagram layout, which has no variables: mapBindings walks one tagged view, the root,
 * so this class only ties that root to its binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_diagram. The layout has no variables; DiagramBinder finds its views by id.
 */
public final class FragmentDiagramBindingImpl extends StaticLayoutBinding {

    public FragmentDiagramBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Only the root carries a binding tag.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
}
