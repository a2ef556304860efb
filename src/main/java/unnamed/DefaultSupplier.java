/*
 * Shared singleton whose get returns the isCanceled result of the object that FlagHolder.SUPPLIER
 * yields, boxed as a Boolean.
 */
package unnamed;

import java.util.List;

public final class DefaultSupplier implements Supplier2 {
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public final Object get() {
        List flags = FeatureFlags.ALL;
        // Throws ClassCastException if the supplied object is not a Cancellable.
        return ((Cancellable) FlagHolder.SUPPLIER.get()).isCanceled();
    }
}
