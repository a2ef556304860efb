package unnamed;

import android.util.Log;

public final class FactoryPools {
    /**
     * Leaves recycled objects untouched. build installs it for every pool it creates.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public final void onRecycle(Object element) {
                    // do nothing
                }
            };

    /**
     * Returns a fetcher that reuses at most maxPoolSize recycled objects and creates new ones from
     * factory when the pool is empty.
     */
    public static <T> PooledFactory<T> build(int maxPoolSize, Factory<T> factory) {
        SynchronizedPool<T> pool = new SynchronizedPool<>(maxPoolSize);
        Resetter<Object> resetter = NO_OP_RESETTER;
        return new PooledFactory<>(pool, factory, resetter);
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class PooledFactory<T> implements Fetcher<T> {

        public final Fetcher<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public PooledFactory(
                SynchronizedPool pool,
                Factory factory,
                Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T fetch() {
            // Tries the pool first. A null result means the pool is empty, so a fresh object is
            // created.
            T result = pool.fetch();
            if (result == null) {
                result = factory.create();
                // Logs only at VERBOSE level, which makes pool misses visible without cost in
                // normal runs.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The in-pool flag is cleared before handing the object out, so Poolable objects
            // report that they are in use.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolEntryState().isInPool = false;
            }
            return result;
        }

        @Override
        public final boolean accepts(T instance) {
            // The object is marked as pooled and reset before being offered. The result is
            // whatever the pool decides.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolEntryState().isInPool = true;
            }
            resetter.onRecycle(instance);
            return pool.accepts(instance);
        }
    }

    /** Allows recycling extra state about pooled objects. */
    public interface Poolable {

        /**
         * Returns the pool state associated with the implementing object.
         */
        PoolEntry.State getPoolEntryState();
    }

    /**
     * Callback used to reset pooled objects when they are returned via {@link Fetcher#accepts}.
     *
     * @param <T> The type of the object which will be managed by the internal pool.
     */
    public interface Resetter<T> {
        void onRecycle(T instance);
    }

    /**
     * Allows explicit object creation.
     *
     * @param <T> The type of object to be produced.
     */
    public interface Factory<T> {
        /**
         * Create a new instance of the object.
         */
        T create();
    }
}
