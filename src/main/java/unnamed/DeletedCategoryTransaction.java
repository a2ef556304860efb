/*
 * Only the guid is used, and the query runs inside the transaction.
 */
package unnamed;

import io.realm.Realm;

/**
 * Dropbox sync: removes what was kept of a deleted category (DeletedCategoryItem) once the
 * category is back. kind is 1, the only kind used.
 */
public final class DeletedCategoryTransaction implements Realm.Transaction {
    public final int kind;
    public final SyncDependency.DeletedCategories deletedCategories;
    public final String guid;

    public DeletedCategoryTransaction(int kind, SyncDependency.DeletedCategories deletedCategories, String guid) {
        this.kind = kind;
        this.deletedCategories = deletedCategories;
        this.guid = guid;
    }

    @Override
    public final void execute(Realm realm) {
        // Every kept entry with this guid is removed, duplicates included. With none stored,
        // findAll is empty and nothing is deleted.
        realm.where(DeletedCategoryItem.class).equalTo("guid", guid).findAll().deleteAllFromRealm();
    }
}
