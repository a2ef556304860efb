/*
 * Logs deletions in the realm through one transaction per call. Writing the entry is the job of
 * SheetUpdateTransaction, which receives this store and every argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The deleted-items store (Realm class "DeletedItem"): each deletion of a record, template, sheet,
 * picture or icon is logged by guid so that sync removes it elsewhere too. Built by Koin (domain
 * module) from the RealmProvider.
 */
public final class Mapper {
    public final RealmProvider database;

    public Mapper(RealmProvider realmProvider) {
        Intrinsics.checkNotNullParameter(realmProvider, "realmProvider");
        this.database = realmProvider;
    }

    /**
     * Logs one deletion; type tells what was deleted (callers pass 2 category, 3 template, 4 picture,
     * 7 custom icon).
     */
    public final void markDeleted(String guid, long dateDeleted, int type, String sheetId) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        // executeTransaction runs on the calling thread and commits at the end. If the transaction
        // throws, it is cancelled and the exception reaches the caller.
        database.getRealm().executeTransaction(new SheetUpdateTransaction(this, guid, dateDeleted, type, sheetId));
    }
}
