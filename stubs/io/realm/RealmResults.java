// Stand-in for Realm Java's io.realm.RealmResults: the live result of a query. It runs its query
// again whenever the Realm's objects have changed, so it always shows the stored state.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;
    private long rowsVersion = -1;
    // The thread whose Looper added the listeners: as in Realm Java, they are called on it.
    private Looper looper;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        if (rows == null || rowsVersion != realm.cache.version) {
            rows = query.evaluate();
            rowsVersion = realm.cache.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Walks the rows as they were when it began, so deleting while iterating skips none. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, query.clazz, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(realm, query.sorted(fieldNames, sortOrders));
    }

    public Number sum(String fieldName) {
        return query.aggregate(fieldName, rows(), 0);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        List<E> current = new ArrayList<>(rows());
        realm.cache.delete(current);
        return !current.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
        // Looper.myLooper() is null on a thread without a Looper, and the listeners are then
        // called directly on whichever thread commits. Realm Java instead refuses such a listener
        // with IllegalStateException.
        looper = Looper.myLooper();
        realm.cache.listen(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener does nothing here, while Realm Java throws IllegalArgumentException for
        // it, as addChangeListener does.
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    // Called after each commit of the Realm; a commit on another thread reaches the listeners on theirs.
    void notifyListeners() {
        if (looper != null && looper != Looper.myLooper()) {
            new Handler(looper).post(this::notifyListeners);
            return;
        }
        if (realm.isClosed()) {
            return;
        }
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
