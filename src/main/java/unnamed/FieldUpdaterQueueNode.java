/*
 * Implements SchedulerHelper's atomic node operations through five reflective
 * AtomicReferenceFieldUpdater instances passed in at construction, one for each node field. Writes
 * of the thread and next links use lazySet. Changes to state, result and prev go through
 * compare-and-set, so that when threads race for a field only one of them wins. Each updater must
 * target the field and class of its method's node argument, because an updater rejects objects of
 * any other class at run time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterQueueNode extends SchedulerHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater prevUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater resultUpdater;

    public FieldUpdaterQueueNode(AtomicReferenceFieldUpdater threadUpdate,
                                 AtomicReferenceFieldUpdater nextUpdater,
                                 AtomicReferenceFieldUpdater prevUpdater,
                                 AtomicReferenceFieldUpdater stateUpdater,
                                 AtomicReferenceFieldUpdater resultUpdater) {
        super(0);
        this.threadUpdater = threadUpdate;
        this.nextUpdater = nextUpdater;
        this.prevUpdater = prevUpdater;
        this.stateUpdater = stateUpdater;
        this.resultUpdater = resultUpdater;
    }

    @Override  // unnamed.SchedulerHelper
    public final void setThread(QueueNode node, Thread newValue) {
        // lazySet is an ordered write without a full memory fence, cheaper than a volatile set, so
        // other threads may see the new value slightly later.
        this.threadUpdater.lazySet(node, newValue);
    }

    @Override  // unnamed.SchedulerHelper
    public final boolean casState(QueueState node, QueueRef expect, QueueRef update) {
        // The state updater, node, expected and new values are handed to
        // AtomicUpdaters.compareAndSet, and its boolean result is returned unchanged.
        return AtomicUpdaters.compareAndSet(this.stateUpdater, node, expect, update);
    }

    @Override  // unnamed.SchedulerHelper
    public final boolean casResult(QueueState node, Object expect, Object update) {
        return AtomicUpdaters.compareAndSet(this.resultUpdater, node, expect, update);
    }

    @Override  // unnamed.SchedulerHelper
    public final boolean casPrev(QueueState node, QueueNode expect, QueueNode update) {
        return AtomicUpdaters.compareAndSet(this.prevUpdater, node, expect, update);
    }

    @Override  // unnamed.SchedulerHelper
    public final void setNext(QueueNode node, QueueNode newValue) {
        this.nextUpdater.lazySet(node, newValue);
    }
}
