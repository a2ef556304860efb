/*
 * Each compare-and-set compares by reference with == inside a block synchronized on the state
 * object. The new reference is stored only if the field still holds the expected one. Calls that
 * lock the same state cannot interleave. setThread and setNext are plain writes to the node and
 * take no lock.
 */
package unnamed;

/** Updates queue fields while holding the monitor of the owning state. */
public final class ReferenceFieldUpdater extends SchedulerHelper {

    public ReferenceFieldUpdater() {
        super(0);
    }

    @Override
    public final void setThread(QueueNode node, Thread thread) {
        node.thread = thread;
    }

    @Override
    public final boolean compareAndSetHead(QueueState state, QueueRef expect, QueueRef update) {
        synchronized (state) {
            // For example, if head is A, compareAndSetHead(state, A, B) stores B and returns true,
            // and repeating the same call then returns false.
            if (state.head == expect) {
                state.head = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean compareAndSetItem(QueueState state, java.lang.Object expect, java.lang.Object update) {
        synchronized (state) {
            if (state.item == expect) {
                state.item = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean compareAndSetTail(QueueState state, QueueNode expect, QueueNode update) {
        synchronized (state) {
            if (state.tail == expect) {
                state.tail = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setNext(QueueNode node, QueueNode update) {
        node.next = update;
    }
}
