/*
 * Realm transaction over one GeoTag: execute sets four fields within a single write.
 */
package unnamed;

import io.realm.Realm;

import java.util.Locale;

/**
 * Writes a place's new name (with its lower-cased search form) and address, and stamps the change.
 */
public final class PlaceUpdate implements Realm.Transaction {
    public final GeoTag place;
    public final String name;
    public final String address;

    public PlaceUpdate(GeoTag place, String name, String address) {
        this.place = place;
        this.name = name;
        this.address = address;
    }

    @Override
    public final void execute(Realm realm) {
        place.setName(name);
        // Recomputed on every rename so that PlaceComparator, which sorts on nameNormalized,
        // follows the new name.
        place.nameNormalized = name.toLowerCase(Locale.getDefault());
        place.setAddress(address);
        place.dateModified = DateTimeUtils.nowMillis();
    }
}
