/*
 * Realm transaction that deletes GeoTag records matching three id conditions joined by AND.
 * Because of the negation before in(), it removes every GeoTag except id 1, placeId and the ids in
 * usedPlaceIds.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Locale;

public final class DeleteUsedPlacesTransaction implements Realm.Transaction {
    public final EntryDao owner;
    public final long placeId;
    public final Long[] usedPlaceIds;

    /**
     * usedPlaceIds is the caller's array and is read only when execute runs.
     */
    public DeleteUsedPlacesTransaction(EntryDao owner, long placeId, Long[] usedPlaceIds) {
        this.owner = owner;
        this.placeId = placeId;
        this.usedPlaceIds = usedPlaceIds;
    }

    @Override
    public final void execute(Realm realm) {
        EntryDao entryDao = this.owner;
        Long[] ids = this.usedPlaceIds;
        RealmQuery query = entryDao.getRealm().where(GeoTag.class);
        String value = "";
        GeoTag geoTag = new GeoTag();
        // Only the id of this unsaved GeoTag is used, as the first excluded id.
        geoTag.id = (long)1;
        geoTag.name = "";
        Locale locale = Locale.getDefault();
        String lowerCase = value.toLowerCase(locale);
        geoTag.nameNormalized = lowerCase;
        query.notEqualTo("id", geoTag.id);
        query.notEqualTo("id", this.placeId);
        // not() negates only the following in() condition, so ids in usedPlaceIds are kept rather
        // than deleted.
        query.not();
        query.in("id", ids);
        // Every GeoTag that matches all three conditions is removed in one call.
        query.findAll().deleteAllFromRealm();
    }
}
