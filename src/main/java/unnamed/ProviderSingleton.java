/*
 * Shared supplier whose get reads FeatureFlags.defaults and then returns currentValue of the
 * FeatureConfig from DefaultProvider.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class ProviderSingleton implements Supplier2 {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();

    @Override // unnamed.Supplier2
    public final Object get() {
        List list = FeatureFlags.defaults;
        return ((FeatureConfig) DefaultProvider.INSTANCE.get()).currentValue();
    }
}
