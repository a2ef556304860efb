/*
 * Writes three sort values into the settings object and stores it in the Realm during a write
 * transaction.
 */
package unnamed;

import io.realm.Realm;

/**
 * Stores the sort orders of the statistics tabs: by time, by category and by place.
 */
public final class UpdateSettingsTransaction implements Realm.Transaction {
    public final SettingsEntity settings;
    public final int timeSort;
    public final int categorySort;
    public final int placeSort;
    public final LedgerRepository repository;

    public UpdateSettingsTransaction(SettingsEntity settings, int timeSort, int categorySort, int placeSort, LedgerRepository repository) {
        this.settings = settings;
        this.timeSort = timeSort;
        this.categorySort = categorySort;
        this.placeSort = placeSort;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        settings.timeSort = timeSort;
        settings.categorySort = categorySort;
        settings.placeSort = placeSort;
        // insertOrUpdate saves the object's values into the Realm, so a settings object that is
        // not yet managed is stored as well.
        realm.insertOrUpdate(settings);
    }
}
