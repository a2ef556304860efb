/*
 * A growable list of primitive floats backed by array and size, where only the first size slots
 * hold elements. Every mutator calls ensureMutable before changing anything. The Object-taking
 * List methods box and unbox through Float, and addFloat is the unboxed append path. A full array
 * is replaced by one sized by HashUtil.grow, except in addAll, which copies to the exact size
 * needed.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends MutableListBase implements RandomAccess, PrimitiveList {
    /**
     * Shared zero-length array for empty lists. It is never written to, because every add first
     * replaces a full array with a new one.
     */
    public static final float[] EMPTY = new float[0];
    public float[] array;
    public int size;

    static {
        new FloatArrayList(EMPTY, 0, false);
    }

    public FloatArrayList() {
        this(EMPTY, 0, true);
    }

    public FloatArrayList(float[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    public final void addFloat(float f) {
        ensureMutable();
        int i = this.size;
        float[] fArr = this.array;
        // A full array is replaced by a copy sized by HashUtil.grow before the new element is
        // stored at index size.
        if (i == fArr.length) {
            float[] fArr2 = new float[HashUtil.grow(fArr.length, 3, 2, 1, 10)];
            System.arraycopy(this.array, 0, fArr2, 0, this.size);
            this.array = fArr2;
        }
        float[] fArr3 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        fArr3[i2] = f;
    }

    @Override
    public final ModifiableList mutableCopyWithCapacity(int capacity) {
        // The copy must hold every current element. Capacity 0 is only reachable with size 0, and
        // it shares EMPTY instead of allocating.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(capacity == 0 ? EMPTY : Arrays.copyOf(this.array, capacity), this.size, true);
    }

    @Override
    public final boolean add(Object value) {
        addFloat((Float) value);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = CharsetHolder.CHARSET;
        // A null collection throws NullPointerException here. Any collection that is not a
        // FloatArrayList falls back to the generic addAll of the base class.
        collection.getClass();
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Guards the int sum. With size Integer.MAX_VALUE - 2 and 3 incoming elements, the check
        // fires instead of the sum wrapping negative. The array then grows to exactly the combined
        // size.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        float[] fArr = this.array;
        if (i3 > fArr.length) {
            this.array = Arrays.copyOf(fArr, i3);
        }
        System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
        this.size = i3;
        modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final int indexOf(Object obj) {
        // Uses ==, so a NaN argument is never found and -0.0f matches 0.0f, unlike equals, which
        // compares bit patterns.
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.array[i2] == floatValue) {
                return i2;
            }
        }
        return -1;
    }

    public final void ensureCapacity(int i) {
        float[] fArr = this.array;
        int length = fArr.length;
        if (i <= length) {
            return;
        }
        // An empty backing array jumps straight to at least 10 slots; for example,
        // ensureCapacity(4) allocates 10. Otherwise growth repeats until the length reaches i.
        if (length == 0) {
            this.array = new float[Math.max(i, 10)];
            return;
        }
        while (length < i) {
            length = HashUtil.grow(length, 3, 2, 1, 10);
        }
        this.array = Arrays.copyOf(this.array, length);
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(StringUtil.concat("Index:", i, ", Size:", this.size));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList floatArrayList = (FloatArrayList) obj;
        if (this.size != floatArrayList.size) {
            return false;
        }
        float[] fArr = floatArrayList.array;
        for (int i = 0; i < this.size; i++) {
            if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(fArr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.array[i]);
    }

    @Override
    public final int hashCode() {
        // Same 31-based recurrence as List.hashCode, using each float's bit pattern as its hash;
        // for example, a list holding only 0.0f hashes to 31.
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + Float.floatToIntBits(this.array[i2]);
        }
        return i;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        float f = this.array[i];
        int i2 = this.size;
        // Removing the last element needs no shift. Otherwise the tail moves left by one: size 4
        // and remove(1) copies the elements at 2 and 3 to 1 and 2.
        if (i < i2 - 1) {
            System.arraycopy(this.array, i + 1, this.array, i, (i2 - i) - 1);
        }
        this.size--;
        modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] fArr = this.array;
        // Slides the elements from i2 onward down to i. With size 5, removeRange(1, 3) moves
        // indices 3 and 4 to 1 and 2, leaving size 3.
        System.arraycopy(fArr, i2, fArr, i, this.size - i2);
        this.size -= i2 - i;
        modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        // The cast runs before ensureMutable, so a non-Float value fails with ClassCastException
        // even on an immutable list.
        float floatValue = ((Float) obj).floatValue();
        ensureMutable();
        checkIndex(i);
        float f = this.array[i];
        this.array[i] = floatValue;
        return Float.valueOf(f);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void add(int i, Object value) {
        float floatValue = ((Float) value).floatValue();
        ensureMutable();
        // Index size is allowed and appends. With room, the tail shifts right in place; when the
        // array is full, a grown array is filled around a one-slot gap at i.
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                int i3 = i + 1;
                float[] fArr = this.array;
                if (i2 < fArr.length) {
                    System.arraycopy(fArr, i, fArr, i3, i2 - i);
                } else {
                    float[] fArr2 = new float[HashUtil.grow(fArr.length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, fArr2, 0, i);
                    System.arraycopy(this.array, i, fArr2, i3, this.size - i);
                    this.array = fArr2;
                }
                this.array[i] = floatValue;
                this.size++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(StringUtil.concat("Index:", i, ", Size:", this.size));
    }
}
