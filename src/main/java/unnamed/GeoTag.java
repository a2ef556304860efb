/*
 * Realm model of a place, with its search field and timestamps; Defaults builds an unmanaged place
 * that carries the default id 1, while its other fields keep their initial values.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A place records and templates are tagged with (Realm class "Place"). The place with id 1 and an
 * empty name is the default one: records without a place point at it.
 */
public class GeoTag extends RealmObject {
    @PrimaryKey
    public long id;
    public String name = "";
    public String address = "";
    // name lower-cased with the default locale, for searching
    public String nameNormalized = "";
    public long timestamp;
    /**
     * Both start at 0; GeoTagProvider.create sets them to the same time.
     */
    public long dateModified;

    public static final class Defaults {
        private Defaults() {
        }

        public static GeoTag getDefault() {
            // This is a fresh unmanaged object on each call; nothing is read from Realm here.
            GeoTag geoTag = new GeoTag();
            geoTag.id = 1L;
            return geoTag;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
