/*
 * Writes a sort type into a FilterItem and saves the item in a Realm write.
 */
package unnamed;

import io.realm.Realm;

/**
 * Stores the sort type chosen on a statistics tab in the tab's filter state.
 */
public final class UpdateSheetTypeTransaction implements Realm.Transaction {
    public final FilterItem state;
    public final int sortType;
    public final LedgerRepository repository;

    public UpdateSheetTypeTransaction(FilterItem state, int sortType, LedgerRepository repository) {
        this.state = state;
        this.sortType = sortType;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        // The sort type is kept in the item's categoryId field.
        state.setCategoryId(sortType);
        // insertOrUpdate stores the object's values whether or not it is already managed.
        realm.insertOrUpdate(state);
    }
}
