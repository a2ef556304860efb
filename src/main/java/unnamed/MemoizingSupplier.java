/*
 * A serializable supplier that calls its delegate once and then returns the cached result. It uses
 * double-checked locking on a volatile flag, and toString shows either the cached value or the
 * delegate.
 */
package unnamed;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MemoizingSupplier<T> implements ValueSupplier<T>, Serializable {
    public final ValueSupplier<T> delegate;
    @NullableDecl
    public transient T value;
    /**
     * Volatile so a thread that reads true also sees the value written before it.
     */
    public transient volatile boolean initialized;

    public MemoizingSupplier(ValueSupplier<T> paramSupplier) {
        // Fails fast on a null delegate.
        paramSupplier.getClass();
        this.delegate = paramSupplier;
    }

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized(this) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next call tries
                    // again.
                    T object = this.delegate.get();
                    this.value = object;
                    this.initialized = true;
                    return object;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object object;
        if (this.initialized) {
            String str = String.valueOf(this.value);
            // The capacity is 25 because "<supplier that returned " has 24 characters and ">" has
            // 1.
            object = StringConcat.concatWithCapacity(str.length() + 25, "<supplier that returned ", str, ">");
        } else {
            object = this.delegate;
        }
        String str = String.valueOf(object);
        // The capacity is 19 because "Suppliers.memoize(" has 18 characters and ")" has 1.
        return StringConcat.concatWithCapacity(str.length() + 19, "Suppliers.memoize(", str, ")");
    }
}
