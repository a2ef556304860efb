/*
 * Replaces a filter's place list with the places checked on the filter screen. Places are looked
 * up by numeric id inside the transaction, and the filter is stored afterwards.
 */
package unnamed;

import com.mellabex.costtrack.android.view.filter.FilterFragment;

import java.util.List;

import io.realm.Realm;

/**
 * Realm transaction that stores the checked places (by id) in a filter, then saves it.
 */
public final class ApplyPlaceFilter implements Realm.Transaction {
    public final LedgerRepository owner;
    public final FilterItem filter;
    public final List<FilterFragment.CheckedItem> items;

    public ApplyPlaceFilter(LedgerRepository owner, FilterItem filter, List<FilterFragment.CheckedItem> items) {
        this.owner = owner;
        this.filter = filter;
        this.items = items;
    }

    @Override
    public final void execute(Realm realm) {
        // Clearing first makes the result match the checked items exactly, dropping any earlier
        // choices.
        filter.places.clear();
        for (FilterFragment.CheckedItem item : items) {
            if (item.getChecked()) {
                // An id that is not a number throws NumberFormatException and aborts the
                // transaction; an id with no stored place is skipped.
                GeoTag place = realm.where(GeoTag.class).equalTo("id", Long.parseLong(item.getId())).findFirst();
                if (place != null) {
                    filter.places.add(place);
                }
            }
        }
        owner.getRealm().insertOrUpdate(filter);
    }
}
