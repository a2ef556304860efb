/*
 * Thread-local supplying each thread a fresh IdentityPool when first read.
 */
package unnamed;

public final class SecondPoolLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new PoolRegistry.IdentityPool();
    }
}
