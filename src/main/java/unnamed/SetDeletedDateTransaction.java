/*
 * Changes only the marker's deletion time inside a Realm write.
 */
package unnamed;

import io.realm.Realm;

/**
 * Moves a deletion marker to the time the item was deleted on another device.
 */
public final class SetDeletedDateTransaction implements Realm.Transaction {
    public final DeletedItem deletedItem;
    public final long deletedAt;
    public final LedgerRepository repository;

    public SetDeletedDateTransaction(DeletedItem deletedItem, long deletedAt, LedgerRepository repository) {
        this.deletedItem = deletedItem;
        this.deletedAt = deletedAt;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        // deletedItem must be a managed object of the Realm running this transaction, since no
        // insert call follows; the change is saved on commit.
        deletedItem.setDateDeleted(deletedAt);
    }
}
