package unnamed;

import java.lang.ref.WeakReference;

/**
 * Computes its bytes lazily and caches them behind a weak reference.
 */
public abstract class LazyByteString extends ByteHolder {
    /**
     * Always empty, so the first getBytes call computes the array.
     */
    public static final WeakReference<Object> EMPTY_REF =
            new WeakReference<>(null);

    /**
     * Holds the array returned by {@code getBytes()} behind a weak reference.
     */
    public WeakReference<Object> cachedBytes = EMPTY_REF;

    public LazyByteString(byte[] bytes) {
        super(bytes);
    }

    /**
     * Computes the bytes; called whenever no cached array is available.
     *
     * @return the value of the array
     */
    public abstract byte[] computeBytes();

    /**
     * Returns the cached array, computing it again when the weak reference has been cleared.
     *
     * @return the value of the array
     */
    @Override
    public final byte[] getBytes() {
        // Callers are serialized. A later caller reuses the cached array while something still
        // holds it.
        synchronized (this) {
            byte[] bytes = (byte[]) cachedBytes.get();
            // The collector may clear the referent whenever no caller holds the array, so
            // computeBytes can run many times.
            if (bytes == null) {
                bytes = computeBytes();
                cachedBytes = new WeakReference<>(bytes);
            }

            return bytes;
        }
    }
}
