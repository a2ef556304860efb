/*
 * Shared supplier whose get casts CounterStateSource.supplier's current value to CounterState and
 * returns its isExpired result.
 */
package unnamed;

import java.util.List;

public final class SingletonSupplier implements Supplier2 {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    @Override
    public final Object get() {
        List list = ListHolder.items;
        return ((CounterState) CounterStateSource.supplier.get()).isExpired();
    }
}
