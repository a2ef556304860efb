/*
 * Provides a read-only, random-access List whose operations are built on the size() and get(int)
 * of subclasses. Iteration uses ListSource cursors, and every empty list shares one cursor.
 * subList and reverse return a view, or the list itself when no view is needed. The four
 * positional mutators always throw UnsupportedOperationException. Equality follows the List
 * contract and compares element by element.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class BaseList extends ImmutableCollectionBase implements List, RandomAccess {

    /**
     * Returned by listIterator for any empty list, so no new cursor is allocated in that case.
     */
    public static final ListSource EMPTY_ITERATOR =
            new ListSource(ImmutableArrayList.EMPTY, 0);

    /** Returns an immutable list containing the given elements, in order. */
    public static ImmutableArrayList asImmutableList(int size, Object[] elements) {
        // Size 0 returns the shared empty list and ignores elements. Any other size passes the
        // array and size to ImmutableArrayList, so only the first size slots count.
        switch (size) {
            case 0:
                return ImmutableArrayList.EMPTY;
            default:
                return new ImmutableArrayList(elements, size);
        }
    }

    @Override
    public final BaseListIterator baseIterator() {
        return this.listIterator(0);
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        int size = this.size();
        for (int j = 0; j < size; j++) {
            dst[j] = this.get(j);
        }
        return size;
    }

    @Override
    public boolean contains(Object object) {
        return this.indexOf(object) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public int indexOf(Object object) {
        // A null query is never found and returns -1 without scanning. Matches are tested with the
        // query's equals.
        if (object == null) {
            return -1;
        }
        int i = size();
        for (int index = 0; index < i; index++) {
            if (object.equals(get(index))) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int index = size() - 1; index >= 0; index--) {
            if (object.equals(get(index))) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final ListSource listIterator(final int index) {
        // index may equal size(), the position after the last element. An index outside 0..size()
        // fails the check before the empty-list shortcut is reached.
        Preconditions.checkPositionIndex(index, size());
        if (this.isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ListSource(this, index);
    }

    @Override
    public BaseList subList(int fromIndex, int toIndex) {
        // For a list of 5, subList(0, 5) returns this list, subList(2, 2) returns the empty list,
        // and subList(1, 4) returns a 3-element view starting at 1.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
        int size = toIndex - fromIndex;
        if (size == this.size()) {
            return this;
        } else if (size == 0) {
            return ImmutableArrayList.EMPTY;
        } else {
            return new SubList(this, fromIndex, size);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof List)) {
            return false;
        }

        List<?> that = (List<?>) object;
        int size = this.size();
        if (size != that.size()) {
            return false;
        }

        // When both lists allow index access, elements are compared by get. Otherwise both are
        // walked with iterators, and any leftover element in the other list makes them unequal.
        if (this instanceof RandomAccess && that instanceof RandomAccess) {
            for (int i = 0; i < size; ++i) {
                if (!Objects.equals(this.get(i), that.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            Iterator<?> thisIterator = this.listIterator(0);
            Iterator<?> thatIterator = that.iterator();
            while (thisIterator.hasNext()) {
                if (!thatIterator.hasNext()) {
                    return false;
                }
                if (!Objects.equals(thisIterator.next(), thatIterator.next())) {
                    return false;
                }
            }
            return !thatIterator.hasNext();
        }
    }

    @Override
    public final int hashCode() {
        // Uses the List.hashCode formula. For elements hashing 1 and 2 it gives (1*31+1)*31+2 =
        // 994.
        int s = size();
        int l = 1;
        for (int i = 0; i < s; ++i) {
            l = l * 31 + get(i).hashCode();
        }
        return l;
    }

    public BaseList reverse() {
        // Empty and single-element lists are their own reverse, so no view is created.
        if (this.size() <= 1) {
            return this;
        } else {
            return new ReversedList(this);
        }
    }

    /**
     * These positional mutators are final and always throw, so no subclass can enable positional
     * changes.
     */
    @Deprecated
    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

}
