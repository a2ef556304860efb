/*
 * Runs every query on the Realm the provider hands out at the moment of the call. Finders return
 * live RealmResults, queryByType an unfinished query for callers to narrow, and reassignPlace is
 * the only write, done as one synchronous transaction.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import kotlin.jvm.internal.Intrinsics;

/**
 * The records store (Realm class "Record"): the record DAO that RecordRepository, SheetBalanceService
 * and the places screens query through. Built by Koin (domain module) from the RealmProvider.
 */
public final class CategoryRepository {
    public final RealmProvider database;

    public CategoryRepository(RealmProvider realmProvider) {
        // Kotlin's null check: a null provider fails here with a NullPointerException naming the
        // parameter, not at first use.
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }

    /**
     * Asked anew on every call; no Realm is kept in a field.
     */
    public final Realm getRealm() {
        return database.getRealm();
    }

    /**
     * All records of a sheet, newest first.
     */
    public final RealmResults<Record> findRecords(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        return getRealm().where(Record.class).equalTo("sheetId", sheetId)
                .sort("createdDate", Sort.DESCENDING).findAll();
    }

    public final RealmResults<Record> findByCategory(long categoryId) {
        // Matches the category id stored on each record; no sort is applied.
        return getRealm().where(Record.class).equalTo("category", categoryId).findAll();
    }

    /**
     * Records of one type (0 income, 1 expense) on a sheet; callers add their date bounds.
     */
    public final RealmQuery<Record> queryByType(int type, String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        // Left unfinished so callers can chain more conditions before findAll or count.
        return getRealm().where(Record.class).equalTo("sheetId", sheetId).equalTo("type", type);
    }

    /**
     * How many records are tagged with the place.
     */
    public final int countByPlace(long placeId) {
        // count() yields a long, cast to int here.
        return (int) getRealm().where(Record.class).equalTo("geoTag.id", placeId).count();
    }

    /**
     * Moves every record of the place to the given one (the default place when a place is deleted).
     */
    public final void reassignPlace(long placeId, GeoTag place) {
        Intrinsics.checkNotNullParameter(place, "place");
        // The matching records are found before the write starts, then each gets the new place.
        // Example: after place 7 is deleted its records move to the default place and
        // countByPlace(7) becomes 0.
        RealmResults<Record> records = getRealm().where(Record.class).equalTo("geoTag.id", placeId).findAll();
        getRealm().executeTransaction(realm -> {
            for (Record record : records) {
                record.setGeoTag(place);
            }
        });
    }
}
