/*
 * Shared provider of EngagementFlags.
 */
package unnamed;

public final class LazyRepositoryProvider implements ValueProvider {
    public static final LazyRepositoryProvider INSTANCE = new LazyRepositoryProvider();
    public final ValueProvider<EngagementFlags> provider;

    public LazyRepositoryProvider() {
        // The constructor creates one FreerideEngagementFlags and wraps it first in
        // MemoizingProvider and then in ListUtils.memoize.
        FreerideEngagementFlags freerideEngagementFlags = new FreerideEngagementFlags();
        MemoizingProvider memoizingProvider = new MemoizingProvider<>(freerideEngagementFlags);
        this.provider = ListUtils.memoize(memoizingProvider);
    }

    @Override
    public final Object get() {
        // get delegates to the wrapped provider and casts its result to EngagementFlags.
        return (EngagementFlags) this.provider.get();
    }
}
