package unnamed;

import java.util.List;

public final class WorkManagerSupplier implements Supplier2 {
    public static final WorkManagerSupplier INSTANCE = new WorkManagerSupplier();

    @Override
    public final Object get() {
        // Read so that the flag registry is initialized first.
        List flags = FlagRegistry.flags;
        return ((FlagValues) FlagValuesProvider.SUPPLIER.get()).currentValue();
    }
}
