/*
 * Supplies the current value from FlagValuesProvider's FlagValues, converted to a boxed int.
 */
package unnamed;

import java.util.List;

public final class IntValueSupplier implements FlagSupplier {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        List list = FeatureFlags.flags;
        return Integer.valueOf((int) ((FlagValues) FlagValuesProvider.INSTANCE.get()).getValue());
    }
}
