/*
 * Singleton supplier whose get reads the value held by FlagProvider.INSTANCE and returns it cast
 * to int, boxed as an Object.
 */
package unnamed;

import java.util.List;

public final class CounterSupplier implements Supplier2 {
    public static final CounterSupplier INSTANCE = new CounterSupplier();

    @Override
    public final Object get() {
        List flags = FeatureFlags.FLAGS;
        return (int) ((FlagValues) FlagProvider.INSTANCE.get()).getValue();
    }
}
