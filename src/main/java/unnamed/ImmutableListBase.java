/*
 * Base for read-only random-access lists, where a subclass supplies get and size and every other
 * query is built on indexed access. The positional add, addAll, remove and set throw
 * UnsupportedOperationException. Iteration goes through an IndexedListIterator that calls back
 * into get. subList returns this list, a shared empty list, a single-element list or a SubList
 * view.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase<E> extends ImmutableCollectionBase<E> implements List<E>, RandomAccess {

    @Deprecated
    @Override
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @Deprecated
    @Override
    public final boolean addAll(int index, Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyTo(Object[] dest) {
        // Fills dest from index 0 and returns the count written. dest must have at least size()
        // slots, or an ArrayIndexOutOfBoundsException follows.
        int size = size();
        for (int i = 0; i < size; i++) {
            dest[i + 0] = this.get(i);
        }
        return 0 + size;
    }

    public ReadOnlyIterator<E> startIterator() {
        return listIterator(0);
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public ReadOnlyListIterator<E> listIterator(int startIndex) {
        return new IndexedListIterator<E>(size(), startIndex) {
            @Override
            public final E elementAt(int index) {
                return ImmutableListBase.this.get(index);
            }
        };
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equal to any List, not only this type, that has the same size and elements matching in
        // order under AndroidUtils.equalsNullSafe.
        if (!(object instanceof List)) {
            return false;
        }
        List<?> that = (List<?>) object;
        int size = this.size();
        if (size != that.size()) {
            return false;
        }
        if (that instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!AndroidUtils.equalsNullSafe(get(i), that.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            // Lists without RandomAccess are walked by iterator. The final hasNext check also
            // catches another list that yields more elements than its size reported.
            Iterator<?> otherIterator = that.iterator();
            for (E element : this) {
                if (!otherIterator.hasNext() || !AndroidUtils.equalsNullSafe(element, otherIterator.next())) {
                    return false;
                }
            }
            return !otherIterator.hasNext();
        }
    }

    @Override
    public ImmutableListBase<E> subList(int fromIndex, int toIndex) {
        ListUtils.checkRangeIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // Picks the cheapest result. On a 10-element list, subList(0, 10) is this, subList(4, 4)
        // is EMPTY, subList(4, 5) is a SingleElementList, and subList(2, 5) is a SubList with
        // offset 2 and length 3.
        if (length == size()) {
            return this;
        } else if (length == 0) {
            return ArrayBackedImmutableList.EMPTY;
        } else if (length != 1) {
            return new SubList(fromIndex, length);
        } else {
            E element = get(fromIndex);
            return new SingleElementList<>(element);
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        int n = size();
        for (int i = 0; i < n; i++) {
            // Same 31-based recurrence as List.hashCode, starting at 1, so it agrees with other
            // lists holding equal elements.
            hashCode = 31 * hashCode + get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object object) {
        // A null argument is reported as absent without scanning, in both indexOf and lastIndexOf.
        if (object == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return startIterator();
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @CanIgnoreReturnValue
    @Deprecated
    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @CanIgnoreReturnValue
    @Deprecated
    @Override
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    public final class SubList extends ImmutableListBase<E> {

        /**
         * The view shares the enclosing list's elements: index i here is offset + i there.
         */
        public final transient int offset;
        public final transient int length;

        public SubList(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public final ImmutableListBase<E> subList(int fromIndex, int toIndex) {
            // Nested ranges are translated to the enclosing list instead of wrapping a view in a
            // view. For example, a view with offset 2 asked for (1, 3) returns the outer list's
            // subList(3, 5).
            ListUtils.checkRangeIndexes(fromIndex, toIndex, length);
            return ImmutableListBase.this.subList(fromIndex + offset, toIndex + offset);
        }

        @Override
        public final E get(int index) {
            // The index is checked against this view's length first, so an index past the view
            // fails even when the enclosing list has an element there.
            ListUtils.checkElementIndex(index, length);
            return ImmutableListBase.this.get(index + offset);
        }

        @Override
        public final Iterator iterator() {
            return listIterator(0);
        }

        @Override
        public final ListIterator listIterator() {
            return listIterator(0);
        }

        @Override
        public final int size() {
            return length;
        }
    }
}
