package unnamed;

import io.realm.Realm;

/**
 * Start over: removes the user's data (records, templates, sheets, groups, categories, budgets,
 * deletion markers, places, filters, sort settings); the currency list stays. kind is 0, the only kind
 * DataResetter uses.
 */
public final class ResultCallback2 implements Realm.Transaction {
    public final LedgerRepository repository;
    public final int kind;

    public ResultCallback2(LedgerRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void execute(Realm realm) {
        realm.delete(Record.class);
        realm.delete(RecordTemplate.class);
        realm.delete(Sheet.class);
        realm.delete(GroupEntity.class);
        realm.delete(EntityBase.class);
        realm.delete(CategoryBudgetItem.class);
        realm.delete(DeletedItem.class);
        realm.delete(DeletedCategoryItem.class);
        realm.delete(GeoTag.class);
        realm.delete(FilterItem.class);
        realm.delete(SettingsEntity.class);
    }
}
