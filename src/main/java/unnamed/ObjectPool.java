package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps up to 20 released instances for reuse.
 */
public abstract class ObjectPool {

    /**
     * With the no-argument constructor this is a bounded ArrayDeque used as a free list.
     */
    public final Object freeList;

    public ObjectPool(PoolBacking freeList) {
        this.freeList = freeList;
    }

    public ObjectPool() {
        // Reading the field makes sure CharTable is initialized first.
        char[] chars = CharTable.CHARS;
        // The initial capacity matches the limit of 20 enforced in release.
        this.freeList = new ArrayDeque<>(20);
    }

    public abstract PooledItem create();

    public final PooledItem acquire() {
        PooledItem pooled = (PooledItem) ((Queue) freeList).poll();
        // An empty free list falls back to creating a new item.
        return pooled == null ? create() : pooled;
    }

    public final void release(PooledItem value) {
        Queue queue = (Queue) freeList;
        // Items released while 20 are already held are dropped for the garbage collector.
        if (queue.size() < 20) {
            queue.offer(value);
        }
    }
}
