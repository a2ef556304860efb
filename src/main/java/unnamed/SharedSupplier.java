package unnamed;

import java.util.List;

public final class SharedSupplier implements Supplier2 {
    public static final SharedSupplier INSTANCE = new SharedSupplier();

    @Override
    public final Object get() {
        // static read keeps the class initialized before use
        List flags = FlagRegistry.flags;
        // Each call reads the flag value anew; nothing is cached here.
        return ((FlagValues) FeatureFlags.supplier.get()).getValue();
    }
}
