/*
 * Singleton supplier that returns the flags of the ServiceHolder obtained from
 * SharedSupplier2.INSTANCE on each call.
 */
package unnamed;

import java.util.List;

public final class ServiceProviderTwo implements Supplier2 {
    public static final ServiceProviderTwo INSTANCE = new ServiceProviderTwo();

    @Override
    public final Object get() {
        List defaults = ProviderDefaults.list;
        return ((ServiceHolder) SharedSupplier2.INSTANCE.get()).getFlags();
    }
}
