/*
 * LiveData wrapper over RealmResults: the results are the first value, and a change listener on
 * them sets the value again after every change. observe goes through observeForever, so no
 * lifecycle is involved.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import io.realm.RealmResults;

/**
 * Live query results as LiveData: the value is set again after every change of the realm, so
 * observers follow the stored state.
 */
public final class RecordsList<T> extends LiveData<RealmResults<T>> {
    public RecordsList(RealmResults<T> results) {
        super(results);
        results.addChangeListener(this::setValue);
    }

    // Observed without a lifecycle; the view model removes its observer in onCleared
    public final void observe(Observer<? super RealmResults<T>> observer) {
        observeForever(observer);
    }
}
