// Stand-in for Realm Java's io.realm.DynamicRealm: the Realm a RealmMigration is given. The stand-in
// stores plain model objects, so it offers no schema editing.
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmCache cache) {
        super(cache);
    }

    // The migration's Realm is the file being opened; it holds no instance to release.
    @Override
    public void close() {
    }
}
