/*
 * Immutable set of exactly one element. size is 1, contains defers to the element's equals, and
 * hashCode equals the element's hash, as a one-element set requires. The iterators and asList all
 * expose that single element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        // Writes only index 0, so the array must have length 1 or more; the return value is the
        // count written.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final BaseListIterator listIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final BaseList asList() {
        IndexedIterator emptyIterator = BaseList.EMPTY_ITERATOR;
        Object[] elements = new Object[1];
        int i = 0;
        elements[0] = this.element;
        // The loop checks the one slot, so a null element fails with a NullPointerException that
        // names index 0.
        for (; i < 1; i++) {
            if (elements[i] == null) {
                throw new NullPointerException(TextJoin.concat("at index ", i));
            }
        }
        return BaseList.fromArray(1, elements);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(this.element.toString());
        sb.append(']');
        return sb.toString();
    }
}
