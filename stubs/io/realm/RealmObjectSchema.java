// Stand-in for Realm Java's io.realm.RealmObjectSchema: only its Function, the step a migration
// runs on each object of a class (the stand-in offers no schema editing, see DynamicRealm).
package io.realm;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
