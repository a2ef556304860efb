package unnamed;

import java.util.List;

public final class ServiceFactory implements Supplier2 {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    public final Object get() {
        List list = FeatureFlags.ALL;
        // This class caches nothing; every get goes through the registry supplier.
        return ((FlagSet) FlagRegistry.SUPPLIER.get()).read();
    }
}
