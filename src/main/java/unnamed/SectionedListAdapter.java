package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

/**
 * A list adapter over Realm results: the rows are the results, and the list is redrawn whenever
 * the results change.
 */
public abstract class SectionedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final OrderedRealmCollection items;

    public SectionedListAdapter(RealmResults results) {
        this.items = results;
        if (results != null) {
            results.addChangeListener(changed -> notifyDataSetChanged());
        }
    }

    public final boolean hasItems() {
        return items != null && !items.isEmpty();
    }
}
