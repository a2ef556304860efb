/*
 * Singleton supplier that wraps one ServiceFlagsImpl in an InstanceSupplier, passes it through
 * CoroutineResults.memoize, and returns what that supplier yields.
 */
package unnamed;

public final class CachedMeasurementProvider implements ValueSupplier {
    public static final CachedMeasurementProvider INSTANCE = new CachedMeasurementProvider();
    public final ValueSupplier<ServiceFlags> delegate;

    public CachedMeasurementProvider() {
        delegate = CoroutineResults.memoize(new InstanceSupplier<>(new ServiceFlagsImpl()));
    }

    @Override
    public final Object get() {
        return (ServiceFlags) delegate.get();
    }
}
