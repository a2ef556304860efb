/*
 * Keeps one shared list per throwable in a concurrent map whose stored keys are built with a
 * reference queue. Every lookup first drains that queue and removes the polled keys. It then
 * searches with a fresh key that has no queue. Mode 0 builds ThrowableKey keys and creates a
 * missing list unconditionally. Any other mode builds ThrowableRef keys and creates a list only
 * when create is true. Lists are Vectors with initial capacity 2, and putIfAbsent decides which
 * list wins when two threads create one at the same moment.
 */
package unnamed;

import java.util.List;

/**
 * A concurrent map from throwables (held weakly, by identity) to lists, such as their suppressed
 * exceptions; mode 0 always makes the list, other modes only when asked to. Split off RecordStore,
 * which held it under the same name.
 */
public final class ConcurrentWeakIdentityHashMap {
    /**
     * Declared Object but always a ConcurrentHashMap (initial capacity 16, load factor 0.75,
     * concurrency level 10), which getThrowableList casts on each call.
     */
    public final Object store;
    /**
     * The ReferenceQueue the stored keys are built with, drained at the start of every
     * getThrowableList call.
     */
    public final Object context;
    public final int mode;

    public ConcurrentWeakIdentityHashMap(int mode) {
        this.mode = mode;
        // Initialize based on mode
        if (mode != 1) {
            // Both branches build the same map and queue, so the mode only changes lookup
            // behaviour in getThrowableList.
            store = new java.util.concurrent.ConcurrentHashMap<Object, Object>(16, 0.75f, 10);
            context = new java.lang.ref.ReferenceQueue();
        } else {
            store = new java.util.concurrent.ConcurrentHashMap<Object, Object>(16, 0.75f, 10);
            context = new java.lang.ref.ReferenceQueue();
        }
    }
    
    /**
     * Returns null only outside mode 0, when create is false and nothing is stored yet; mode 0
     * ignores create.
     */
    public final List getThrowableList(Throwable throwable, boolean create) {
        java.lang.ref.ReferenceQueue queue = (java.lang.ref.ReferenceQueue) context;
        
        java.lang.ref.Reference reference;
        // Drops entries whose throwable was collected before looking up, keeping the map from
        // growing.
        while ((reference = queue.poll()) != null) {
            ((java.util.concurrent.ConcurrentHashMap) store).remove(reference);
        }
        
        Object key;
        List result;
        
        switch (mode) {
            case 0:
                // The lookup key has no queue; only the stored key is registered, so temporary
                // keys never appear in the queue.
                key = new ThrowableKey(throwable, null);
                java.util.concurrent.ConcurrentHashMap map = (java.util.concurrent.ConcurrentHashMap) store;
                List value = (List) map.get(key);
                if (value == null) {
                    value = new java.util.Vector(2);
                    // putIfAbsent keeps the first list stored under a race, so concurrent callers
                    // share one list.
                    List previous = (List) map.putIfAbsent(new ThrowableKey(throwable, queue), value);
                    if (previous != null) {
                        value = previous;
                    }
                }
                result = value;
                break;
                
            default:
                key = new ThrowableRef(throwable, null);
                map = (java.util.concurrent.ConcurrentHashMap) store;
                value = (List) map.get(key);
                // In modes other than 0 a missing entry is created only when create is true;
                // otherwise null is returned.
                if (create && value == null) {
                    value = new java.util.Vector(2);
                    List previous = (List) map.putIfAbsent(new ThrowableRef(throwable, queue), value);
                    if (previous != null) {
                        value = previous;
                    }
                }
                result = value;
                break;
        }
        
        return result;
    }
}
