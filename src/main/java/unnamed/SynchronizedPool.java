/*
 * Thread-safe pool: acquire and release both run the SimplePool logic while holding one
 * per-instance lock, so these calls cannot interleave.
 */
package unnamed;

public final class SynchronizedPool<T> extends SimplePool<T> {

    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(T t) {
        synchronized (lock) {
            return super.release(t);
        }
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
