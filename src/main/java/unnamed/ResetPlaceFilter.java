/*
 * Clears the filter's place list and writes the filter back, all inside one Realm write
 * transaction run through execute.
 */
package unnamed;

import io.realm.Realm;

/**
 * Realm transaction that empties the places of a filter (an empty list means all places), then saves
 * it.
 */
public final class ResetPlaceFilter implements Realm.Transaction {
    public final FilterItem filter;
    public final LedgerRepository owner;

    public ResetPlaceFilter(FilterItem filter, LedgerRepository owner) {
        this.filter = filter;
        this.owner = owner;
    }

    @Override
    public final void execute(Realm realm) {
        filter.places.clear();
        // insertOrUpdate goes through the repository's Realm, which must be the one running this
        // write transaction, since writes outside one are rejected.
        owner.getRealm().insertOrUpdate(filter);
    }
}
