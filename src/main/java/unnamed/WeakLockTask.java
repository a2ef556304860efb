/*
 * Queue task that resumes a ClientConnectionManager under its lock, only when needsResume is set.
 * The manager is held weakly, so once it is collected execute does nothing. The finally block
 * releases the lock even if resume throws.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakLockTask extends AbstractQueueNode {
    public final WeakReference lockRef;

    public WeakLockTask(ClientConnectionManager manager) {
        super( 0);
        this.lockRef = new WeakReference<>(manager);
    }

    @Override
    public final void execute() {
        ClientConnectionManager manager = (ClientConnectionManager) this.lockRef.get();
        if(manager == null) return;
        manager.lock.lock();
        try {
            boolean z = manager.needsResume;
            if(z) manager.resume();
        } finally {
            manager.lock.unlock();
        }
    }
}
