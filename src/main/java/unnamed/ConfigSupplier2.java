/*
 * Singleton Supplier2 whose get asks DefaultProvider.INSTANCE for a ConfigSource on every call and
 * returns that source's value.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier2 implements Supplier2 {
    public static final ConfigSupplier2 INSTANCE = new ConfigSupplier2();

    @Override
    public final Object get() {
        List flags = FeatureFlags.flags;

        return ((ConfigSource) DefaultProvider.INSTANCE.get()).getValue();
    }
}
