/*
 * One listener serves two sources, as a RealmChangeListener on the records query and as a LiveData
 * Observer for the sheets, and both paths end in refresh.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Keeps the detailed statistics current: when its records or the sheets change, every tab is
 * marked stale and the shown tab is built again.
 */
public final class RecordsChangeListener implements RealmChangeListener<RealmResults<Record>>, Observer<Object> {
    public final DetailedStatsFragment fragment;

    public RecordsChangeListener(DetailedStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChange(RealmResults<Record> results) {
        refresh();
    }

    @Override
    public final void onChanged(Object value) {
        refresh();
    }

    private void refresh() {
        // The order is always onUpdateFinished first, then refreshList, on every change however
        // small.
        fragment.onUpdateFinished();
        fragment.refreshList();
    }
}
