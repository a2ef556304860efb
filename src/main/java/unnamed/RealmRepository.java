/*
 * Holds the RealmProvider as database for callers of the category budgets store; the constructor
 * rejects a null provider with Kotlin's parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The category budgets store (Realm class "CategoryBudgetItem"; a category holds its budget's id in
 * position). Callers query and write through its database. Built by Koin (domain module) from the
 * RealmProvider.
 */
public final class RealmRepository {
    public final RealmProvider database;

    public RealmRepository(RealmProvider realmProvider) {
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }
}
