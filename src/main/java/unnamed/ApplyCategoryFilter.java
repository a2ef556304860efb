/*
 * Replaces a filter's category list with the categories checked on the filter screen. Categories
 * are looked up by numeric id inside the transaction, and the filter is stored afterwards.
 */
package unnamed;

import com.mellabex.costtrack.android.view.filter.FilterFragment;

import java.util.List;

import io.realm.Realm;

/**
 * Realm transaction that stores the checked categories (by id) in a filter, then saves it.
 */
public final class ApplyCategoryFilter implements Realm.Transaction {
    public final LedgerRepository owner;
    public final FilterItem filter;
    public final List<FilterFragment.CheckedItem> items;

    public ApplyCategoryFilter(LedgerRepository owner, FilterItem filter, List<FilterFragment.CheckedItem> items) {
        this.owner = owner;
        this.filter = filter;
        this.items = items;
    }

    @Override
    public final void execute(Realm realm) {
        // Clearing first makes the result match the checked items exactly, dropping any earlier
        // choices.
        filter.categories.clear();
        for (FilterFragment.CheckedItem item : items) {
            if (item.getChecked()) {
                // An id that is not a number throws NumberFormatException and aborts the
                // transaction; an id with no stored category is skipped.
                EntityBase category = realm.where(EntityBase.class).equalTo("id", Long.parseLong(item.getId())).findFirst();
                if (category != null) {
                    filter.categories.add(category);
                }
            }
        }
        owner.getRealm().insertOrUpdate(filter);
    }
}
