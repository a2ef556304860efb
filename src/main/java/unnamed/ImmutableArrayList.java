/*
 * Adapts an ArrayList to GuardedMutableList. Every mutator runs the inherited ensureIsMutable
 * check before touching the backing list and then bumps modCount, while reads go straight through.
 * A shared EMPTY_LIST instance is frozen by clearing isMutable in the static initializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableArrayList<E> extends GuardedMutableList<E> {
    public static final ImmutableArrayList<Object> EMPTY_LIST;

    @Override
    public final CapacityCopyableList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is rejected. Otherwise the elements go into a new
        // ArrayList presized to capacity, so size 3 with capacity 10 gives a 3-element list with
        // room for 10.
        if (capacity < this.size()) {
            throw new IllegalArgumentException();
        } else {
            ArrayList copy = new ArrayList(capacity);
            copy.addAll(this.list);
            return new ImmutableArrayList(copy);
        }
    }

    @Override
    public final void add(int index, E element) {
        this.ensureIsMutable();
        this.list.add(index, element);
        ++modCount;
    }

    @Override
    public final E remove(int index) {
        this.ensureIsMutable();
        E removed = this.list.remove(index);
        ++modCount;
        return removed;
    }

    @Override
    public final E set(int index, E element) {
        this.ensureIsMutable();
        E set = this.list.set(index, element);
        ++modCount;
        return set;
    }

    @Override
    public final E get(int index) {
        return this.list.get(index);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    static {
        ImmutableArrayList<Object> list = new ImmutableArrayList<>(new ArrayList<>(0));
        EMPTY_LIST = list;
        EMPTY_LIST.isMutable = false;
    }

    public final List<E> list;

    public ImmutableArrayList(ArrayList list) {
        this.list = list;
    }
}
