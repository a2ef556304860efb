/*
 * clear locks the queue, resets each queued value and then empties the queue, so a value must
 * queue itself again when it next computes.
 */
package unnamed;

import java.util.LinkedList;

/**
 * The lazily built section lists of a sheet's tabs (ResettableLazy values). Each queues itself
 * here when it computes its list; clear() drops them all, e.g. after the records changed.
 */
public final class SectionCache {
    public final LinkedList<Resettable> queue = new LinkedList<>();

    public final void clear() {
        synchronized (queue) {
            for (Resettable value : queue) {
                value.reset();
            }
            queue.clear();
        }
    }
}
