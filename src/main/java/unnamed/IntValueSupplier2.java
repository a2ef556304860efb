/*
 * Singleton supplier returning CounterState's current long value narrowed to int, keeping only the
 * low 32 bits.
 */
package unnamed;

import java.util.List;

public final class IntValueSupplier2 implements Supplier2 {
    public static final IntValueSupplier2 instance = new IntValueSupplier2();

    @Override
    public final Object get() {
        List flags = FeatureFlags.FLAG_LIST;
        return (int) ((CounterFlags) CounterState.SUPPLIER.get()).getLongValue();
    }
}
