/*
 * Singleton supplier that returns the current value of the FlagSet held by FeatureFlags.supplier,
 * read on each get call.
 */
package unnamed;

import java.util.List;

public final class ModelProvider implements Supplier2 {
    public static final ModelProvider INSTANCE = new ModelProvider();

    @Override
    public final Object get() {
        List defaults = FlagDefaults.values;
        return ((FlagSet) FeatureFlags.supplier.get()).currentValue();
    }
}
