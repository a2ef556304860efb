/*
 * Marks the shared settings cache as stale each time the observed content changes.
 */
package unnamed;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {
    public ChangeObserver() {
        // No handler is given, so change callbacks are delivered without being posted to a looper.
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        SettingsCache.stale.set(true);
    }
}
