/*
 * Singleton supplier whose get() returns, boxed, the long flag of the TestFlags held by
 * TestFlagsHolder.
 */
package unnamed;

import java.util.List;

public final class ServiceFlagsSupplier implements FlagAccessor {
    public static final ServiceFlagsSupplier INSTANCE = new ServiceFlagsSupplier();

    @Override
    public final Object get() {
        List list = FeatureFlags.all;
        return ((TestFlags) TestFlagsHolder.INSTANCE.get()).getLongFlag();
    }
}
