/*
 * Holds one shared instance whose provider wraps a CachedProvider over an EngineFactory in
 * ListUtils.memoize. get returns whatever that provider yields, cast to LazyTarget.
 */
package unnamed;

public final class LazyProvider implements Provider {

    public static final LazyProvider instance;

    public final Provider<LazyTarget> provider;

    public LazyProvider() {
        provider = ListUtils.memoize(new CachedProvider<>(new EngineFactory()));
    }

    /**
     * Fetches the target from the shared instance and calls initialize on it. It returns true
     * whenever initialize returns normally.
     */
    public static boolean warmUp() {
        ((LazyTarget)instance.get()).initialize();
        return true;
    }

    @Override
    public final Object get() {
        return (LazyTarget) provider.get();
    }

    static {
        instance = new LazyProvider();
    }
}
