/*
 * Base for a data source that reports a count and an emptiness flag, and holds a DataSetObservable
 * for observers.
 */
package unnamed;

import android.database.DataSetObservable;

public abstract class ObservableDataSource {

    public final DataSetObservable observable = new DataSetObservable();
    public abstract int getCount();
    public abstract boolean isEmpty();

    public final void notifyChanged() {
        synchronized (this) {
            // only takes and releases this instance's lock
        }
    }
}
