/*
 * Singleton supplier whose get() reads the BooleanFlags from its holder and returns the
 * isEnabled() result, boxed.
 */
package unnamed;

import java.util.List;

public final class BooleanFlagsSupplier implements FlagAccessor {
    public static final BooleanFlagsSupplier INSTANCE = new BooleanFlagsSupplier();

    @Override
    public final Object get() {
        List list = FeatureFlags.all;
        return ((BooleanFlags) BooleanFlagsHolder.INSTANCE.get()).isEnabled();
    }
}
