/*
 * Supplies one shared CounterState: the singleton wraps a FixedSupplier of CounterStateDefaults
 * through ListUtils.wrapSerializable, get returns the wrapped value, and resetState calls reset on
 * it and always reports true.
 */
package unnamed;

public final class CounterStateProvider implements ValueSupplier {
    public static final CounterStateProvider INSTANCE = new CounterStateProvider();
    public final ValueSupplier<CounterState> provider;

    public CounterStateProvider() {
        CounterStateDefaults defaults = new CounterStateDefaults();
        FixedSupplier fixed = new FixedSupplier<>(defaults);
        provider = ListUtils.wrapSerializable(fixed);
    }

    public static boolean resetState() {
        ((CounterState) INSTANCE.get()).reset();
        return true;
    }

    @Override
    public final Object get() {
        return (CounterState) provider.get();
    }
}
