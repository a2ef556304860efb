/*
 * Keeps a growable array of non-null elements that starts at capacity 4. add reserves one slot
 * through ensureCapacity, which asks newCapacity for a length. ensureCapacity copies the array
 * when it must grow, or when isApproved is set, and every copy clears that flag.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class BaseHolder {

    public Object[] contents;
    public int size;

    /** When set, the next capacity check copies the array even if it is large enough. */
    public boolean isApproved;

    public BaseHolder() {
        CollectionPreconditions.checkNonnegative(4, "initialCapacity");
        this.contents = new Object[4];
        this.size = 0;
    }

    /**
     * Grows by half plus one, so an old capacity of 4 that needs 5 becomes 7. If that is still too
     * small, as with old 4 needing 20, highestOneBit(19) is 16, which doubles to 32. A negative
     * minCapacity means the requested count overflowed int. A result that overflows is clamped to
     * MAX_VALUE.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            int filled = Integer.highestOneBit(minCapacity - 1);
            newCapacity = filled + filled;
        }
        return (newCapacity < 0) ? Integer.MAX_VALUE : newCapacity;
    }

    public final void add(Object processor) {
        Objects.requireNonNull(processor);
        ensureCapacity(1);
        this.contents[this.size++] = processor;
    }

    public final void ensureCapacity(int minCapacity) {
        int oldCapacity = this.contents.length;
        int newCapacity = newCapacity(oldCapacity, this.size + minCapacity);

        if (newCapacity > oldCapacity || this.isApproved) {
            this.contents = Arrays.copyOf(this.contents, newCapacity);
            this.isApproved = false;
        }
    }
}
