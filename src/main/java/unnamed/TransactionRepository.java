/*
 * Gives access to the Realm holding record templates and moves templates from one place to another
 * in a single write transaction. getRealm asks the RealmProvider on every call and keeps no Realm
 * of its own.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

/**
 * The recurring-record templates store (Realm class "RecordTemplate"): the template DAO of the
 * template repository (Timer2) and of CategoryInteractor. Built by Koin (domain module) from the
 * RealmProvider.
 */
public final class TransactionRepository {
    public final RealmProvider database;

    public TransactionRepository(RealmProvider realmProvider) {
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }

    public final Realm getRealm() {
        return database.getRealm();
    }

    /**
     * Moves every template of the place to the given one (the default place when a place is deleted).
     */
    public final void reassignPlace(long placeId, GeoTag place) {
        Intrinsics.checkNotNullParameter(place, "place");
        // The matching templates are queried before the transaction opens and changed inside it,
        // as Realm allows writes to managed objects only within a transaction. With no template
        // for the place, the transaction changes nothing.
        RealmResults<RecordTemplate> templates = getRealm().where(RecordTemplate.class).equalTo("geoTag.id", placeId).findAll();
        getRealm().executeTransaction(realm -> {
            for (RecordTemplate template : templates) {
                template.setPlace(place);
            }
        });
    }
}
