/*
 * Read-only iterator over an IndexedList by position, fetching each element with elementAt. The
 * size is taken once at construction, so later changes to the list's length are not reflected, and
 * reading past the original size throws NoSuchElementException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator implements Iterator {
    public final IndexedList list;
    public int position;
    public final int size;

    public IndexedListIterator(IndexedList indexedList) {
        this.list = indexedList;
        this.position = 0;
        this.size = indexedList.size();
    }

    public final Object nextElement() {
        int i = this.position;
        if (i >= this.size) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.list.elementAt(i);
    }

    public final void rejectRemove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        rejectRemove();
        // Never reached, since rejectRemove always throws UnsupportedOperationException.
        throw null;
    }
}
