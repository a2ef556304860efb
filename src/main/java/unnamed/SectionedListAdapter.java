/*
 * Keeps one change listener and moves it along with the data. The constructor attaches it to the
 * first results, and updateData detaches it from the old rows and attaches it to the new ones, so
 * only the shown collection triggers full redraws.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * A list adapter over Realm results: the rows are the results, and the list is redrawn whenever
 * the results change.
 */
public abstract class SectionedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OrderedRealmCollection items;
    private final RealmChangeListener listener = changed -> notifyDataSetChanged();

    public SectionedListAdapter(RealmResults results) {
        this.items = results;
        listen(results);
    }

    private void listen(OrderedRealmCollection results) {
        // Only RealmResults get the listener; any other ordered collection is shown as it is, with
        // no automatic redraw.
        if (results instanceof RealmResults) {
            ((RealmResults) results).addChangeListener(listener);
        }
    }

    public final boolean isDataValid() {
        return items != null;
    }

    /** Shows other rows (a search's results) in place of the current ones. */
    public final void updateData(OrderedRealmCollection data) {
        if (items instanceof RealmResults) {
            ((RealmResults) items).removeChangeListener(listener);
        }
        this.items = data;
        listen(data);
        // Redraws at once, since the new rows may differ entirely from the old ones.
        notifyDataSetChanged();
    }

    public final boolean hasItems() {
        return items != null && !items.isEmpty();
    }
}
