/*
 * Singleton supplier that returns the flags of the FlagsHolder obtained from
 * MemoizedProvider.instance on each call.
 */
package unnamed;

import java.util.List;

public final class ServiceProviderOne implements Supplier2 {

    public static final ServiceProviderOne INSTANCE = new ServiceProviderOne();

    @Override
    public final Object get() {
        List defaults = ProviderDefaults.list;
        return ((FlagsHolder) MemoizedProvider.instance.get()).getFlags();
    }
}
