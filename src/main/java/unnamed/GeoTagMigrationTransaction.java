/*
 * Runs inside a Realm write transaction, so all the reassignments are stored together when it
 * commits.
 */
package unnamed;

import io.realm.Realm;

/**
 * Points every given record whose place is no longer stored at the default place.
 */
public final class GeoTagMigrationTransaction implements Realm.Transaction {
    public final Iterable<Record> records;
    public final GeoTag defaultGeoTag;

    public GeoTagMigrationTransaction(Iterable<Record> records, GeoTag defaultGeoTag) {
        this.records = records;
        this.defaultGeoTag = defaultGeoTag;
    }

    @Override
    public final void execute(Realm realm) {
        for (Record record : records) {
            // There is one primary-key lookup per record, and a record whose place id is still
            // found keeps its place.
            if (realm.where(GeoTag.class).equalTo("id", record.geoTag.id).findFirst() == null) {
                record.geoTag = defaultGeoTag;
            }
        }
    }
}
