// Stand-in for Realm Java's io.realm.RealmModel: marks the classes a Realm stores. Serializable
// because the stand-in writes the stored objects to the Realm file with Java serialization.
package io.realm;

import java.io.Serializable;

public interface RealmModel extends Serializable {
}
