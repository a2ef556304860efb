/*
 * Key type whose instances all equal one another and share hash 37, so any two instances act as
 * the same key in hashed collections.
 */
package unnamed;

import java.util.IdentityHashMap;

public final class PoolRegistry implements PoolKey {
    public PoolRegistry() {
        new FirstPoolLocal();
        new SecondPoolLocal();
        new ThirdPoolLocal();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PoolRegistry;
    }

    @Override
    public final int hashCode() {
        return 37;
    }

    public static final class IdentityPool<K> {
        public IdentityPool() {
            new IdentityHashMap<>();
        }
    }
}
