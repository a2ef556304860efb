/*
 * Only holds the RealmProvider; callers reach the Realm through the public database field to read
 * and write the store.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The deleted-categories store (Realm class "DeletedCategoryItem"): a deleted category is kept there
 * so that sync removes it elsewhere too. Callers write through its database. Built by Koin (domain
 * module) from the RealmProvider.
 */
public final class Validator {
    public final RealmProvider database;

    public Validator(RealmProvider realmProvider) {
        // Throws at once if no provider is passed.
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }
}
