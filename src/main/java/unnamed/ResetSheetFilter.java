/*
 * Clears the filter's sheet list and writes the filter back, all inside one Realm write
 * transaction run through execute.
 */
package unnamed;

import io.realm.Realm;

/**
 * Realm transaction that empties the sheets of a filter (an empty list means all sheets), then saves
 * it.
 */
public final class ResetSheetFilter implements Realm.Transaction {
    public final FilterItem filter;
    public final LedgerRepository owner;

    public ResetSheetFilter(FilterItem filter, LedgerRepository owner) {
        this.filter = filter;
        this.owner = owner;
    }

    @Override
    public final void execute(Realm realm) {
        filter.sheets.clear();
        // insertOrUpdate goes through the repository's Realm, which must be the one running this
        // write transaction, since writes outside one are rejected.
        owner.getRealm().insertOrUpdate(filter);
    }
}
