/*
 * Provides two factories. get returns the current value read from FlagSupplier's FlagValues, and
 * createSet returns a new empty TreeSet.
 */
package unnamed;

import java.util.List;
import java.util.TreeSet;

public final class TreeSetSupplier implements ObjectConstructor, Supplier2 {
    public static final TreeSetSupplier INSTANCE = new TreeSetSupplier();

    @Override
    public Object get() {
        List flags = FlagRegistry.ALL;
        return ((FlagValues) FlagSupplier.INSTANCE.get()).getValue();
    }
    
    @Override
    public Object createSet() {
        return new TreeSet();
    }
}
