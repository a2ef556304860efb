/*
 * Read-only iterator that delegates hasNext and next to an iterator taken from a
 * StringCollection's values at construction; remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator2 implements Iterator {

    public final Iterator<String> iterator;

    public StringIterator2(StringCollection collection) {
        iterator = collection.values.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
