/*
 * Transaction that deletes every DeletedItem of type 2 with the given guid, so the category is no
 * longer marked deleted.
 */
package unnamed;

import io.realm.Realm;

/**
 * Dropbox sync: a category deleted here but edited later on another device comes back, so its
 * deletion marker (DeletedItem type 2) is removed.
 */
public final class RecordDeletedItemTransaction implements Realm.Transaction {
    public final SyncDependency.DeletedItems deletedItems;
    public final String guid;

    public RecordDeletedItemTransaction(SyncDependency.DeletedItems deletedItems, String guid) {
        this.deletedItems = deletedItems;
        this.guid = guid;
    }

    @Override
    public final void execute(Realm realm) {
        // findAll rather than findFirst, so duplicate markers for one guid all go; when none
        // match, nothing is deleted.
        realm.where(DeletedItem.class).equalTo("type", 2).equalTo("guid", guid).findAll().deleteAllFromRealm();
    }
}
