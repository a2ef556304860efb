/*
 * Realm calls migrate with the file's old version and the configured new one.
 */
package unnamed;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration of the default Realm configuration (schema version 6, App.schemaVersion). The files
 * this build writes are at version 6 already, so there is no step to run; the steps of older files
 * (such as GeoTagMigration's filling of geoTagNormalized) need Realm's dynamic schema.
 */
public final class DatabaseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
