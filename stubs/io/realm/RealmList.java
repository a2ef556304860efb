// Stand-in for Realm Java's io.realm.RealmList: the to-many link field of a model class. A plain
// list; the stand-in stores it with the object that holds it.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
