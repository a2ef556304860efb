/*
 * Supplies the current experiment values by reading them from a shared provider on every get call.
 */
package unnamed;

import java.util.List;

public final class ExperimentSupplier implements Supplier2 {
    public static final ExperimentSupplier INSTANCE = new ExperimentSupplier();

    @Override
    public final Object get() {
        List list = FeatureFlags.flags;
        return ((ExperimentValues) ExperimentProviders.provider.get()).get();
    }
}
