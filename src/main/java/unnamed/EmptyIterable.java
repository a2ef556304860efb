/*
 * Iterable whose iterator call always returns the shared Iterators.EMPTY instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return Iterators.EMPTY;
    }
}
