/*
 * Singleton whose get returns the Flags made from a FlagsImpl, wrapped in an InstanceProvider and
 * passed through ListUtils.memoize; initialize fetches it, calls value, and always returns true.
 */
package unnamed;

public final class DefaultProvider implements ValueProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
    public final ValueProvider<Flags> provider;

    public DefaultProvider() {
        FlagsImpl flags = new FlagsImpl();
        InstanceProvider holder = new InstanceProvider<>(flags);
        provider = ListUtils.memoize(holder);
    }

    public static boolean initialize() {
        ((Flags) DefaultProvider.INSTANCE.get()).value();
        return true;
    }

    @Override
    public final Object get() {
        return (Flags) provider.get();
    }
}
