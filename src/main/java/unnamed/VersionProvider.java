/*
 * Supplies the version of the ServiceHolder from ProviderRegistry.defaultProvider, cast to int and
 * returned boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class VersionProvider implements Supplier2 {
    public static final VersionProvider INSTANCE = new VersionProvider();

    @Override
    public final Object get() {
        List flags = FeatureFlags.flags;
        return (int) ((ServiceHolder) ProviderRegistry.defaultProvider.get()).getVersion();
    }
}
