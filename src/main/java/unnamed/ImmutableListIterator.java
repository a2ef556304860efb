/*
 * Read-only two-way list iterator: a cursor index from 0 to size moves forward and back, and
 * elements come from the list of the ListSource subclass. Mutating calls always end in
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class ImmutableListIterator extends BaseListIterator implements ListIterator {
    public final int size;
    public int index;

    public ImmutableListIterator(int size, int index) {
        Preconditions.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }

    @Deprecated
    public final void unsupportedAdd(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void add(Object object) {
        // The helper always throws, so the add is refused before the next line runs.
        unsupportedAdd(object);
        throw null;
    }

    @Deprecated
    public final void unsupportedSet(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        final int i = this.index;
        this.index = i + 1;
        // The cast requires every concrete subclass to also be a ListSource, or next throws
        // ClassCastException.
        return ((ListSource)this).list.get(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        // Decrementing before the read returns the element just passed: with size 3 and index 3,
        // previous yields item 2 and leaves index at 2.
        int i = this.index - 1;
        this.index = i;
        return ((ListSource)this).list.get(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object object) {
        unsupportedSet(object);
        throw null;
    }
}
