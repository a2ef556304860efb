/*
 * A read-only list over an array in which element i sits at array[offset + 2 * i]. Its size is the
 * length passed in, not the array's length.
 */
package unnamed;

import java.util.Objects;

public final class ArraySlice extends BaseList {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public ArraySlice(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length before the array is read, so for offset 1 a call
        // with i 2 reads slot 5; a null slot throws instead of returning null.
        Preconditions.checkElementIndex(i, this.length);
        // elements are stored at every second slot starting from offset
        Object obj = this.array[i + i + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
