/*
 * Generic, cloneable holder typed by three parameters, exposing a final bindView for a position
 * and binding.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

public class BindingHolder<C, T, A> implements Cloneable {

    public final void bindView(int position, ViewDataBinding dataBinding){
        throw null;
    }
}
