// Stand-in for Realm Java's io.realm.OrderedRealmCollection: an ordered collection of stored
// objects that can be queried further.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    RealmQuery<E> where();
}
