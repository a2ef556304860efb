/*
 * LifecycleOwner whose LifecycleRegistry is created on the first getLifecycle call and reused
 * after that.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleOwnerImpl implements LifecycleOwner {
    public LifecycleRegistry registry = null;

    public final void handleLifecycleEvent(Lifecycle.b lifeEvent) {
        // registry is null until getLifecycle has run once, so calling this earlier throws
        // NullPointerException.
        LifecycleRegistry registryR = this.registry;
        registryR.e(lifeEvent);
    }

    @Override
    public final Lifecycle getLifecycle() {
        LifecycleRegistry reg = this.registry;
        if (reg == null) {
            this.registry = new LifecycleRegistry(this);
        }
        return this.registry;
    }
}
