// Stand-in for Realm Java's io.realm.RealmMigration: run when a Realm file written with an older
// schema version is opened.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
