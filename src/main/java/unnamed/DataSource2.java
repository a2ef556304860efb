/*
 * The store keeps no Realm of its own and asks the RealmProvider for one on every getRealm call.
 * getSettings returns the first SettingsEntity, creating it in a write transaction when none
 * exists yet.
 */
package unnamed;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sort orders store (Realm class "SortOrder", model SettingsEntity): the one object holding the
 * chosen sort orders of the statistics tabs and the places list. Built by Koin (domain module) from
 * the RealmProvider.
 */
public final class DataSource2 {
    public final RealmProvider database;

    public DataSource2(RealmProvider realmProvider) {
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }

    public final Realm getRealm() {
        return database.getRealm();
    }

    /**
     * The stored sort orders; made with the defaults on first use.
     */
    public final SettingsEntity getSettings() {
        SettingsEntity settings = getRealm().where(SettingsEntity.class).findFirst();
        if (settings == null) {
            // executeTransaction commits before it returns, so the query below sees the new
            // object. insertOrUpdate saves a copy and returns nothing, which is why the object is
            // queried again rather than the new instance being returned. Because this opens a
            // transaction, getSettings must not be called inside one that is already open.
            getRealm().executeTransaction(realm -> realm.insertOrUpdate(new SettingsEntity()));
            settings = getRealm().where(SettingsEntity.class).findFirst();
        }
        return settings;
    }
}
