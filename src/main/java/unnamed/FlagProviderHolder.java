/*
 * Shared supplier of a FlagProvider: the singleton wraps a MeasurementFlagBoolean in FixedSupplier
 * through ListUtils.wrapSerializable, and get casts the wrapped value to FlagProvider.
 */
package unnamed;

public final class FlagProviderHolder implements ValueSupplier {
    public static final FlagProviderHolder INSTANCE = new FlagProviderHolder();
    public final ValueSupplier<FlagProvider> provider;

    public FlagProviderHolder() {
        MeasurementFlagBoolean flags = new MeasurementFlagBoolean();
        FixedSupplier fixed = new FixedSupplier<>(flags);
        provider = ListUtils.wrapSerializable(fixed);
    }

    @Override
    public final Object get() {
        return (FlagProvider) provider.get();
    }
}
