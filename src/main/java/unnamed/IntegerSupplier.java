package unnamed;

import java.util.List;

public final class IntegerSupplier implements Supplier2 {
    public static final IntegerSupplier INSTANCE = new IntegerSupplier();

    @Override
    public final Object get() {
        // Read so that the flag registry is initialized first.
        List flags = FlagRegistry.flags;
        return Integer.valueOf((int) ((NumericFlags) NumericFlagsProvider.SUPPLIER.get()).numericValue());
    }
}
