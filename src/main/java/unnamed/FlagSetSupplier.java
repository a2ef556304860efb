/*
 * A singleton Supplier2 whose get returns the result of read() on the FlagSet that
 * FlagRegistry.SUPPLIER supplies. If that supplier returns another type, the cast throws
 * ClassCastException.
 */
package unnamed;

import java.util.List;

public final class FlagSetSupplier implements Supplier2 {

    public static final FlagSetSupplier INSTANCE = new FlagSetSupplier();

    @Override
    public final Object get() {
        List list = FeatureFlags.ALL;
        // This class caches nothing; every get goes through the registry supplier.
        return ((FlagSet) FlagRegistry.SUPPLIER.get()).read();
    }
}
