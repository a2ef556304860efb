/*
 * Maps long keys to objects with two parallel arrays kept sorted by key and searched by binary
 * search over the first size slots. Deleted slots hold the DELETED marker, and the garbage flag
 * defers compaction: gc runs before valueAt and toString, and before growing when the flag is set.
 * Insert reuses a marked slot when a new key lands on it. Capacity comes from rounding up to the
 * smallest (2^n - 12) bytes that fit, divided by 8.
 */
package unnamed;

public final class LongSparseList<E> implements Cloneable {
    public static final Object DELETED = new Object();
    public int size;
    public boolean garbage = false;
    public long[] keys;
    public Object[] values;

    public LongSparseList() {
        int paddingOverhead = 12;
        int targetCapacity = 4;
        int allocationSize;
        // smallest (2^n - 12) that holds at least 80 bytes
        while (true) {
            allocationSize = 80;
            if (targetCapacity >= 32) {
                break;
            }
            allocationSize = (1 << targetCapacity) - paddingOverhead;
            if (80 <= allocationSize) {
                break;
            }
            targetCapacity++;
        }

        // 116 bytes / 8 gives 14 slots: n = 4, 5 and 6 give 4, 20 and 52, all under 80, and n = 7
        // gives 116.
        int finalSize = allocationSize / 8;
        this.keys = new long[finalSize];
        this.values = new Object[finalSize];
    }

    /**
     * Moves live entries to the front in key order and nulls each vacated value slot, so
     * afterwards indices count only live entries.
     */
    public final void gc() {
        int n = this.size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        this.garbage = false;
        this.size = o;
    }

    public final Object get(Long l, long key) {
        Object obj;
        int i = Utilities.binarySearchLong(this.keys, this.size, key);
        // A negative search result or a DELETED slot returns l, the caller's default.
        return (i < 0 || (obj = this.values[i]) == DELETED) ? l : obj;
    }

    public final void insert(Object obj, long key) {
        int i = Utilities.binarySearchLong(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = obj;
            return;
        }
        // The complement turns a miss into the insertion point: with keys [3, 7] and key 5 the
        // search gives -2, and i2 is 1.
        int i2 = ~i;
        int i3 = this.size;
        // A DELETED slot exactly at the insertion point is reused without shifting; that path is
        // the final two stores below.
        if (i2 >= i3 || this.values[i2] != DELETED) {
            if (this.garbage && i3 >= this.keys.length) {
                // Compaction moves entries, so the insertion point is searched again afterwards.
                gc();
                i = Utilities.binarySearchLong(this.keys, this.size, key);
                i2 = ~i;
            }
            int i4 = this.size;
            if (i4 >= this.keys.length) {
                // Growth rounds (size + 1) * 8 up to the next (2^n - 12). A full list of 14 needs
                // 120 bytes; 116 is too small and 244 fits, giving 30 slots. If no n below 32
                // fits, the raw byte count is kept.
                int i5 = (i4 + 1) * 8;
                int i6 = 4;
                while (true) {
                    if (i6 >= 32) {
                        break;
                    }
                    int i7 = (1 << i6) - 12;
                    if (i5 <= i7) {
                        i5 = i7;
                        break;
                    }
                    i6++;
                }
                int i8 = i5 / 8;
                long[] copyOf = new long[i8];
                Object[] copyOf2 = new Object[i8];
                long[] jArr = this.keys;
                System.arraycopy(jArr, 0, copyOf, 0, jArr.length);
                Object[] objArr = this.values;
                System.arraycopy(objArr, 0, copyOf2, 0, objArr.length);
                this.keys = copyOf;
                this.values = copyOf2;
            }
            // Entries from i2 to the end move right by one to open the slot; for [3, 7], inserting
            // 5 moves 7 to index 2.
            int i9 = this.size - i2;
            if (i9 != 0) {
                long[] jArr2 = this.keys;
                int i10 = i2 + 1;
                System.arraycopy(jArr2, i2, jArr2, i10, i9);
                Object[] objArr2 = this.values;
                System.arraycopy(objArr2, i2, objArr2, i10, this.size - i2);
            }
            this.keys[i2] = key;
            this.values[i2] = obj;
            this.size++;
            return;
        }
        this.keys[i2] = key;
        this.values[i2] = obj;
    }

    public final E valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return (E)this.values[i];
    }

    @Override
    public final LongSparseList<E> clone() {
        try {
            LongSparseList<E> longSparseList = (LongSparseList<E>) super.clone();
            // Both arrays are cloned so the copy's layout changes independently, but the stored
            // values are shared.
            longSparseList.keys = (long[]) this.keys.clone();
            longSparseList.values = (Object[]) this.values.clone();
            return longSparseList;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final void put(Long l, long key) {
        int i = this.size;
        // A key above the current largest is appended without a search. An equal or smaller key
        // goes through insert, which overwrites on an exact match.
        if (i == 0 || key > this.keys[i - 1]) {
            if (this.garbage && i >= this.keys.length) {
                gc();
            }
            int i2 = this.size;
            if (i2 >= this.keys.length) {
                int i3 = (i2 + 1) * 8;
                int i4 = 4;
                while (true) {
                    if (i4 >= 32) {
                        break;
                    }
                    int i5 = (1 << i4) - 12;
                    if (i3 <= i5) {
                        i3 = i5;
                        break;
                    }
                    i4++;
                }
                int i6 = i3 / 8;
                long[] copyOf = new long[i6];
                Object[] copyOf2 = new Object[i6];
                long[] jArr = this.keys;
                System.arraycopy(jArr, 0, copyOf, 0, jArr.length);
                Object[] objArr = this.values;
                System.arraycopy(objArr, 0, copyOf2, 0, objArr.length);
                this.keys = copyOf;
                this.values = copyOf2;
            }
            this.keys[i2] = key;
            this.values[i2] = l;
            this.size = i2 + 1;
            return;
        }
        insert(l, key);
    }

    public final void clear() {
        int i = this.size;
        Object[] objArr = this.values;
        for (int i2 = 0; i2 < i; i2++) {
            // Values are nulled so they can be collected; keys are left in place because size 0
            // puts them outside the searched range.
            objArr[i2] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    @Override
    public final String toString() {
        if (this.garbage) {
            gc();
        }
        int i = this.size;
        if (i <= 0) {
            return "{}";
        }
        // The builder starts with 28 characters per entry; a value that is this list prints as
        // (this Map) instead of recursing.
        StringBuilder sb = new StringBuilder(i * 28);
        sb.append('{');
        for (int i2 = 0; i2 < this.size; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            if (this.garbage) {
                gc();
            }
            sb.append(this.keys[i2]);
            sb.append('=');
            E valueAt = valueAt(i2);
            if (valueAt != this) {
                sb.append((Object) valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
