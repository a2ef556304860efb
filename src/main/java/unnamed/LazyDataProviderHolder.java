/*
 * Singleton value provider whose get returns a default flag set, held in a constant provider and
 * wrapped once at construction by a list utility; get delegates to that wrapper.
 */
package unnamed;

public final class LazyDataProviderHolder implements ValueProvider {
    public static final LazyDataProviderHolder INSTANCE = new LazyDataProviderHolder();
    public final ValueProvider<FlagSet> provider;

    public LazyDataProviderHolder() {
        DefaultFlagSet defaultFlagSet = new DefaultFlagSet();
        ConstantProvider constantProvider = new ConstantProvider<>(defaultFlagSet);
        provider = ListUtils.wrapSerializable(constantProvider);
    }

    @Override // unnamed.ValueProvider
    public final Object get() {
        return provider.get();
    }
}
