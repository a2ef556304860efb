/*
 * Transaction that clears a filter's category list, then writes the filter through the owner's
 * Realm.
 */
package unnamed;

import io.realm.Realm;

/**
 * Realm transaction that empties the categories of a filter (an empty list means all categories), then saves
 * it.
 */
public final class ResetCategoryFilter implements Realm.Transaction {
    public final FilterItem filter;
    public final LedgerRepository owner;

    public ResetCategoryFilter(FilterItem filter, LedgerRepository owner) {
        this.filter = filter;
        this.owner = owner;
    }

    @Override
    public final void execute(Realm realm) {
        filter.categories.clear();
        // insertOrUpdate replaces the stored filter that has the same primary key, or adds it when
        // none exists.
        owner.getRealm().insertOrUpdate(filter);
    }
}
