/*
 * Reads and writes GeoTag places through the place DAO's Realm. getPlaces queries every place
 * except defaultGeoTagId, sorts the result in Realm and copies it into a plain ArrayList that the
 * caller may change. addPlace picks the next id and inserts the place in a transaction, and
 * deletePlace removes places by id. setDefaultGeoTagId has to run before getPlaces whenever the
 * default place is not id 1.
 */
package unnamed;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * The places repository of the places screens and the place picker: lists places in the chosen sort
 * order (1 by name, 2 by how many records use them, 3 most recently used first), adds and deletes
 * places. The default place (records without a place point at it) is left out of the lists. Built by
 * Koin (interactor module) from the place and record stores.
 */
public final class EntryRepository {
    public final EntryDao placeDao;
    public final CategoryRepository recordDao;
    // id of the default place, which the lists leave out
    public long defaultGeoTagId = 1L;

    public EntryRepository(EntryDao placeDao, CategoryRepository recordDao) {
        Intrinsics.checkNotNullParameter(placeDao, "placeDAO");
        Intrinsics.checkNotNullParameter(recordDao, "recordDAO");
        this.placeDao = placeDao;
        this.recordDao = recordDao;
    }

    public final void setDefaultGeoTagId(long id) {
        this.defaultGeoTagId = id;
    }

    public final List<GeoTag> getPlaces(int sortOrder) {
        RealmResults<GeoTag> stored = placeDao.getRealm().where(GeoTag.class)
                .notEqualTo("id", defaultGeoTagId).findAll();
        List<GeoTag> places;
        // Sort order 3 orders by timestamp, newest first. Orders 1, 2 and any other value start
        // from name order, and only 2 is sorted again.
        if (sortOrder == 3) {
            places = new ArrayList<>(stored.sort("timestamp", Sort.DESCENDING));
        } else {
            // nameNormalized is the lower-cased name that addPlace stores, so this order ignores
            // letter case.
            places = new ArrayList<>(stored.sort("nameNormalized", Sort.ASCENDING));
            if (sortOrder == 2) {
                // stable sort: places used equally often stay in name order
                Collections.sort(places, new TimestampComparator(this));
            }
        }
        return places;
    }

    /**
     * Stores a new place under the next free id and returns that id.
     */
    public final long addPlace(String name, String address) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        // max returns null on an empty table, so the first place gets id 1; with ids 3 and 7
        // stored, the new place gets 8.
        Number maxId = placeDao.getRealm().where(GeoTag.class).max("id");
        GeoTag place = new GeoTag();
        place.id = maxId != null ? maxId.longValue() + 1L : 1L;
        place.name = name;
        place.address = address;
        place.nameNormalized = name.toLowerCase(Locale.getDefault());
        place.timestamp = DateTimeUtils.nowMillis();
        // A new place gets the same instant for timestamp and dateModified.
        place.dateModified = place.timestamp;
        placeDao.getRealm().executeTransaction(realm -> realm.insertOrUpdate(place));
        return place.id;
    }

    public final void deletePlace(long placeId) {
        // The query runs before the transaction; when no place matches, deleteAllFromRealm deletes
        // nothing and does not throw.
        RealmResults<GeoTag> places = placeDao.getRealm().where(GeoTag.class).equalTo("id", placeId).findAll();
        placeDao.getRealm().executeTransaction(realm -> places.deleteAllFromRealm());
    }
}
