/*
 * Transaction that deletes the given DeletedItem from its Realm, or does nothing when no marker
 * was passed.
 */
package unnamed;

import io.realm.Realm;

/**
 * Removes a deletion marker, when an item it marked is restored. kind is 0 for the markers
 * LedgerRepository removes, the only kind used.
 */
public final class RemoveDeletedItemTransaction implements Realm.Transaction {
    public final DeletedItem deletedItem;
    public final int kind;

    public RemoveDeletedItemTransaction(DeletedItem deletedItem, int kind) {
        this.deletedItem = deletedItem;
        this.kind = kind;
    }

    @Override
    public final void execute(Realm realm) {
        // No marker is found when the item was never deleted here.
        if (deletedItem != null) {
            // deleteFromRealm needs a managed object of the Realm that runs this transaction.
            deletedItem.deleteFromRealm();
        }
    }
}
