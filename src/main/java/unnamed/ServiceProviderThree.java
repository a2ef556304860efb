/*
 * Singleton supplier that returns the services of the ServiceRegistry obtained from
 * ServiceLocator.instance, cast on every call.
 */
package unnamed;

import java.util.List;

public final class ServiceProviderThree implements Supplier2 {
    public static final ServiceProviderThree INSTANCE = new ServiceProviderThree();

    @Override
    public final Object get() {
        List defaults = ProviderDefaults.list;
        return ((ServiceRegistry) ServiceLocator.instance.get()).getServices();
    }
}
