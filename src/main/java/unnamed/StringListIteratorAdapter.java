/*
 * Walks the strings of a ReadOnlyStringList in both directions from a start index by passing reads
 * to the list's own iterator. add, remove and set each throw UnsupportedOperationException, so the
 * list cannot be changed through it.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIteratorAdapter implements ListIterator {
    public final ListIterator<String> delegate;

    public StringListIteratorAdapter(ReadOnlyStringList list, int index) {
        // An index below 0 or above the list size makes listIterator throw
        // IndexOutOfBoundsException.
        this.delegate = list.items.listIterator(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
