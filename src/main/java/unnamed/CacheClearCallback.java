/*
 * Scheduler callback that, when called, clears its owner's cache and returns null.
 */
package unnamed;

public final class CacheClearCallback implements SchedulerProvider.Callback {
    public final CacheOwner owner;

    public CacheClearCallback(CacheOwner cacheOwner) {
        this.owner = cacheOwner;
    }

    @Override
    public final Object call() {
        this.owner.cache.clear();
        return null;
    }
}
