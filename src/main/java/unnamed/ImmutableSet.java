/*
 * Builds hash-based immutable sets from object arrays and compares sets. chooseTableSize picks a
 * power-of-two table size for the open-addressing table. construct fills that table, drops
 * duplicates and returns the shared empty set, a single-element set or a HashedSet. equals rejects
 * early on cached hash codes when both sides are HashedSets, and otherwise falls back to comparing
 * size and using containsAll. CachingSet builds a list view on its first iteration and iterates
 * through it from then on.
 */
package unnamed;

import com.google.errorprone.annotations.concurrent.LazyInit;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

    /**
     * Built on first use by CachingSet.iterator. It is transient, so it is not serialized.
     */
    @LazyInit
    public transient ImmutableListBase<E> asList;

    /**
     * Returns the smallest power of two whose 0.7 fraction is at least size. For size 5,
     * highestOneBit(4) << 1 = 8, and 8 * 0.7 = 5.6 >= 5, so the result is 8. For size 6, 5.6 < 6,
     * so the result doubles to 16.
     */
    public static int chooseTableSize(int size) {
        boolean z = true;
        // 751619276 is about 0.7 of 2^30, so larger sizes are capped at 2^30. A size of 2^30 or
        // more fails the argument check.
        if (size >= 751619276) {
            if (size >= 1073741824) {
                z = false;
            }
            ListUtils.checkArgumentWithMessage("collection too large", z);
            return 1073741824;
        }
        // smallest power of two that keeps the load factor below 0.7
        int tableSize2 = Integer.highestOneBit(size - 1) << 1;
        while (true) {
            if (((double) tableSize2) * 0.7d < ((double) size)) {
                tableSize2 <<= 1;
            } else {
                return tableSize2;
            }
        }
    }

    /**
     * Uses the first n entries of objArr and rewrites the array in place. The unique elements are
     * moved to the front in first-seen order and the rest are set to null, so the caller's array
     * is changed.
     */
    public static <E> ImmutableSet<E> construct(int n, Object... objArr) {
        if (n != 0) {
            if (n == 1) {
                return new SingleElementSet(objArr[0]);
            }
            int tableSize = chooseTableSize(n);
            Object[] objArr2 = new Object[tableSize];
            int i2 = tableSize - 1;
            int i3 = 0;
            int i4 = 0;
            for (int i5 = 0; i5 < n; i5++) {
                Object obj = objArr[i5];
                if (obj == null) {
                    throw new NullPointerException(StringUtils.concatInt("at index ", i5));
                }
                int hashCode = obj.hashCode();
                // open addressing with linear probing; duplicates are skipped and the rest compacted
                int rotateLeft = Integer.rotateLeft((-862048943) * hashCode, 15) * 461845907;
                while (true) {
                    // Masking with tableSize - 1 works because the table size is a power of two.
                    // Probing past the last slot wraps to 0.
                    int i6 = rotateLeft & i2;
                    Object obj2 = objArr2[i6];
                    if (obj2 == null) {
                        objArr[i3] = obj;
                        objArr2[i6] = obj;
                        // i4 is the sum of the hash codes of the unique elements. This is the
                        // value the Set contract requires for hashCode, and it is handed to the
                        // set.
                        i4 += hashCode;
                        i3++;
                        break;
                    } else if (obj2.equals(obj)) {
                        break;
                    } else {
                        rotateLeft++;
                    }
                }
            }
            Arrays.fill(objArr, i3, n, null);
            if (i3 == 1) {
                return new SingleElementSet(objArr[0], i4);
            }
            // Removing duplicates can call for a smaller table. If n = 6 gives a table of 16 but
            // only 5 elements are unique, the table should be 8, so the set is rebuilt from the
            // compacted front of the array.
            if (tableSize != chooseTableSize(i3)) {
                return construct(i3, objArr);
            }
            // The element array is trimmed to the unique count, keeping the caller's array
            // component type.
            if (i3 < objArr.length) {
                Object[] objArr3 = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i3);
                System.arraycopy(objArr, 0, objArr3, 0, Math.min(objArr.length, i3));
                objArr = objArr3;
            }
            return new HashedSet(objArr, i4, objArr2, i2);
        }
        return (ImmutableSet<E>) HashedSet.EMPTY;
    }

    @Override
    public abstract UnmodifiableIterator<E> iterator();

    /**
     * Only HashedSet counts as having a cheap hash code, which is the sum stored at construction.
     */
    public boolean isHashCodeFast() {
        return this instanceof HashedSet;
    }

    @Override // java.util.Set
    public int hashCode() {
        // Adds up the element hash codes, with null counting as 0, as the Set contract requires.
        Iterator<E> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            E next = it.next();
            int i2 = 0;
            if (next != null) {
                i2 = next.hashCode();
            }
            i += i2;
        }
        return (int) i;
    }

    public ImmutableListBase<E> createAsList() {
        return new SetBackedList(this, toArray());
    }

    @Override // java.util.Set
    public final boolean equals(Object object) {
        boolean z;
        if (object == this) {
            return true;
        }
        // Two sets with cheap hash codes cannot be equal if those hash codes differ, which skips
        // the element-by-element check.
        if ((object instanceof ImmutableSet) && isHashCodeFast() && ((ImmutableSet) object).isHashCodeFast() && hashCode() != object.hashCode()) {
            return false;
        }
        if (this == object) {
            z = true;
        } else if (object instanceof Set) {
            // A NullPointerException or ClassCastException from the other set's size or
            // containsAll counts as not equal.
            try {
                if (size() == ((Set) object).size()) {
                    if (containsAll((Set) object)) {
                        z = true;
                        return z;
                    }
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
            z = false;
        } else {
            z = false;
        }
        return z;
    }

    public abstract static class CachingSet<E> extends ImmutableSet<E> {
        @Override
        public final UnmodifiableIterator<E> iterator() {
            // The list view is created once and cached in asList. Each later iteration walks that
            // list.
            ImmutableListBase<E> immutableListBase = this.asList;
            if (immutableListBase == null) {
                immutableListBase = createAsList();
                this.asList = immutableListBase;
            }
            return immutableListBase.startIterator();
        }
    }
}
