/*
 * Gives access to stored GeoTag objects through a RealmProvider. getRealm asks the provider for a
 * Realm on every call, and findById queries it on the id field. The objects it returns are live
 * Realm objects, bound to the Realm and the thread they came from.
 */
package unnamed;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

/**
 * The places store (Realm class "Place", model GeoTag): the place DAO of the places repository
 * (EntryRepository), RecordRepository and the templates repository. Built by Koin (domain module) from
 * the RealmProvider.
 */
public final class EntryDao {
    public final RealmProvider database;

    public EntryDao(RealmProvider realmProvider) {
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }

    public final Realm getRealm() {
        return database.getRealm();
    }

    /**
     * The place with this id, or null when there is none.
     */
    public final GeoTag findById(long placeId) {
        return getRealm().where(GeoTag.class).equalTo("id", placeId).findFirst();
    }
}
