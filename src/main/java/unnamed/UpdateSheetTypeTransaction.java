package unnamed;

import io.realm.Realm;

/**
 * Stores the record type chosen in a statistics tab's filter (0, 1, or 2 for both; the caller's
 * sortType) in the tab's filter state, whose categoryId holds it.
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
        state.setCategoryId(sortType);
        realm.insertOrUpdate(state);
    }
}
