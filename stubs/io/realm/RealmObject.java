// Stand-in for Realm Java's io.realm.RealmObject: base class of the stored model classes. An
// object is managed once a Realm holds it, and invalid once it has been deleted from the Realm.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /**
     * In this stub only deletion makes an object invalid. In Realm Java, objects of a closed Realm
     * are invalid too.
     */
    public static boolean isValid(RealmModel object) {
        return !RealmCache.isDeleted(object);
    }

    public static boolean isManaged(RealmModel object) {
        return RealmCache.ownerOf(object) != null;
    }

    public static void deleteFromRealm(RealmModel object) {
        RealmCache cache = RealmCache.ownerOf(object);
        if (cache == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        cache.delete(Collections.singletonList(object));
    }
}
