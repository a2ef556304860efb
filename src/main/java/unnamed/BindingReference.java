/*
 * Keeps a weak hold on a ViewDataBinding along with an id, a listener and the object being
 * observed. When the binding is garbage-collected, this reference is placed on the supplied queue,
 * and release() lets the listener unhook itself from the target.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class BindingReference<T> extends WeakReference<ViewDataBinding> {
    /**
     * The object the listener is attached to. It is null before any target is set and again after
     * release.
     */
    public T target;
    public final int bindingId;
    public final BindingListener<T> listener;

    public BindingReference(ViewDataBinding binding, int bindingId, BindingListener<T> listener, ReferenceQueue<ViewDataBinding> queue) {
        super(binding, queue);
        this.bindingId = bindingId;
        this.listener = listener;
    }

    // Detaches the listener from the current target; returns whether a target was set
    public final boolean release() {
        T target = this.target;
        boolean released;
        if (target != null) {
            listener.removeListener(target);
            released = true;
        } else {
            released = false;
        }
        // The target is cleared even when it was already null, so a second release in a row
        // returns false.
        this.target = null;
        return released;
    }
}
