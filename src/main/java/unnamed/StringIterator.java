/*
 * Read-only iterator over the names of a deleted-category item.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator<String> iterator;

    public StringIterator(DeletedCategoryItem deletedCategoryItem) {
        // Takes the iterator at construction, so iteration follows the names collection as it
        // stood then. Later structural changes may cause ConcurrentModificationException.
        this.iterator = deletedCategoryItem.names.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final void remove() {
        // Removal is rejected, so the names collection cannot be changed through this iterator.
        throw new UnsupportedOperationException();
    }
}
