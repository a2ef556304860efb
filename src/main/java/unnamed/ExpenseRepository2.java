/*
 * Looks up Sheet objects through a RealmProvider. getRealm asks the provider on every call, and
 * findById matches the guid field and returns the first match, or null when there is none. A null
 * sheetId fails the Intrinsics check before any query runs.
 */
package unnamed;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sheets store (Realm class "Sheet"): the sheet DAO of SheetBalanceService. Built by Koin (domain
 * module) from the RealmProvider.
 */
public final class ExpenseRepository2 {
    public final RealmProvider database;

    public ExpenseRepository2(RealmProvider realmProvider) {
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }

    public final Realm getRealm() {
        return database.getRealm();
    }

    /**
     * The sheet with this guid, or null when there is none.
     */
    public final Sheet findById(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        return getRealm().where(Sheet.class).equalTo("guid", sheetId).findFirst();
    }
}
