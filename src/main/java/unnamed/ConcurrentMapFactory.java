/*
 * Shared singleton serving two interfaces: get reads a flag value through FlagSupplier, and
 * createMap returns a new sorted concurrent map on each call.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ConcurrentMapFactory implements InstanceFactory, ValueSupplier {
    public static final ConcurrentMapFactory instance = new ConcurrentMapFactory();

    @Override
    public Object get() {
        List flags = FlagRegistry.flags;
        return ((FlagValues) FlagSupplier.supplier.get()).readFlag();
    }

    @Override
    public Object createMap() {
        // ConcurrentSkipListMap keeps keys sorted, so keys must be mutually comparable.
        return new ConcurrentSkipListMap<>();
    }
}
