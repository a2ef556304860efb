/*
 * Wraps an existing iterator as an iterable source; every iterator() call returns that same
 * instance, so only one traversal is possible.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorAdapter implements IterableSource<Object> {
    public final Iterator iterator;

    public IteratorAdapter(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.iterator;
    }
}
