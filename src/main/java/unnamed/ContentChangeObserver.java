/*
 * Content observer that, on any change, clears its target's cached value under the target's lock
 * and then notifies the target's listeners. With kind 0 the target is a CacheHolder and
 * notification goes through CacheHolder.notifyListeners; otherwise it is a ListenerRegistry, whose
 * clear also increments Flag.invalidationCount.
 */
package unnamed;

import android.database.ContentObserver;

import java.util.ArrayList;

public final class ContentChangeObserver extends ContentObserver {
    // 0: target is a CacheHolder; any other value: target is a ListenerRegistry.
    public final int kind;
    public final Object target;

    public ContentChangeObserver(Object obj, int i) {
        // No Handler is given, so onChange is not posted to a looper.
        super(null);
        this.kind = i;
        this.target = obj;
    }

    private final void dispatchChange() {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
        Object obj = listenerRegistry.lock;
        ListenerRegistry listenerRegistry2 = (ListenerRegistry) this.target;
        synchronized (obj) {
            listenerRegistry2.cache = null;
            Flag.invalidationCount.incrementAndGet();
        }
        // Listeners are called while the registry's own monitor is held, after the cache lock has
        // been released.
        synchronized (listenerRegistry) {
            for (ChangeListener listener : (ArrayList<ChangeListener>) listenerRegistry.listeners) {
                listener.onContentChanged();
            }
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.kind) {
            case 0:
                CacheHolder cacheHolder = (CacheHolder) this.target;
                Object obj = cacheHolder.lock;
                CacheHolder cacheHolder2 = (CacheHolder) this.target;
                synchronized (obj) {
                    cacheHolder2.cache = null;
                }
                CacheHolder.notifyListeners((CacheHolder) this.target);
                return;
            default:
                dispatchChange();
                return;
        }
    }
}
