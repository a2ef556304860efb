/*
 * The same results instance is both the first value and every later value, so observers always get
 * that one live object.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import io.realm.RealmResults;

/**
 * A live query result as LiveData: it holds the results and hands them on again after every commit
 * that changes them.
 */
public final class ResultsLiveData<T> extends LiveData<RealmResults<T>> {
    public ResultsLiveData(RealmResults<T> results) {
        super(results);
        // Realm calls the listener on the thread that owns the results, and setValue needs the
        // main thread, so the results must come from a main-thread Realm.
        results.addChangeListener(this::setValue);
    }
}
