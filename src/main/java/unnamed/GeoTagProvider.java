/*
 * Looks up places by exact name and address and stores new ones, both on the Realm it is given.
 */
package unnamed;

import java.util.Locale;

import io.realm.Realm;

/**
 * Finds and creates places. A new place takes the next id after the largest one (1 when there is
 * none, the default place).
 */
public final class GeoTagProvider {
    public final Realm realm;

    public GeoTagProvider(Realm realm) {
        this.realm = realm;
    }

    public final GeoTag findByPlace(String name, String address) {
        // Both values have to match exactly and case-sensitively; when nothing matches, the result
        // is null.
        return realm.where(GeoTag.class).equalTo("name", name).equalTo("address", address).findFirst();
    }

    public final GeoTag create(long timestamp, String name, String address) {
        Number maxId = realm.where(GeoTag.class).max("id");
        GeoTag geoTag = new GeoTag();
        // For example, when the largest stored id is 7, the new place gets 8.
        geoTag.id = maxId != null ? maxId.longValue() + 1L : 1L;
        geoTag.name = name;
        geoTag.nameNormalized = name.toLowerCase(Locale.getDefault());
        geoTag.address = address;
        geoTag.timestamp = timestamp;
        geoTag.dateModified = timestamp;
        // insertOrUpdate copies the object into Realm, so the place returned below is the
        // unmanaged instance.
        realm.executeTransaction(transaction -> transaction.insertOrUpdate(geoTag));
        return geoTag;
    }
}
