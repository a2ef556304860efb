package unnamed;

import io.realm.RealmQuery;

import java.util.Locale;

public final class DeleteUsedPlacesTransaction implements io.realm.c.a {
    public final EntryDao owner;
    public final long placeId;
    public final Long[] usedPlaceIds;

    /**
     * usedPlaceIds is the caller's array and is read only when c runs.
     */
    public DeleteUsedPlacesTransaction(EntryDao owner, long placeId, Long[] usedPlaceIds) {
        this.owner = owner;
        this.placeId = placeId;
        this.usedPlaceIds = usedPlaceIds;
    }

    @Override
    public final void c(io.realm.c realm) {
        EntryDao entryDao = this.owner;
        Long[] ids = this.usedPlaceIds;
        RealmQuery query = entryDao.getRealm().K(GeoTag.class);
        String value = "";
        // geoTag is built only to supply id 1 to the query. Its name and locale are never read.
        GeoTag geoTag = new GeoTag();
        geoTag.id = (long)1;
        geoTag.name = "";
        Locale locale = Locale.getDefault();
        String lowerCase = value.toLowerCase(locale);
        geoTag.locale = lowerCase;
        query.u("id", geoTag.id);
        io.realm.a realm2 = query.b;
        realm2.e();
        query.u("id", this.placeId);
        realm2.e();
        realm2.e();
        query.c.q();
        query.o("id", ids);
        query.l().c();
    }
}
