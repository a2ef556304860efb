/*
 * A Realm transaction that writes a single DeletedItem built from guid, timestamp, entityType and
 * sheetId once it is passed to executeTransaction or a similar call.
 */
package unnamed;

import io.realm.Realm;

/**
 * Stores a deletion marker (DeletedItem) for an item of the given type and sheet.
 */
public final class EnqueueChangeTransaction implements Realm.Transaction {
    public final String guid;
    public final long timestamp;
    public final int entityType;
    public final String sheetId;
    public final LedgerRepository repository;

    public EnqueueChangeTransaction(String guid, long timestamp, int entityType, String sheetId, LedgerRepository repository) {
        this.guid = guid;
        this.timestamp = timestamp;
        this.entityType = entityType;
        this.sheetId = sheetId;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        // execute runs inside the transaction that Realm opened, so this write commits or rolls
        // back together with that transaction.
        realm.insertOrUpdate(new DeletedItem(guid, timestamp, entityType, sheetId));
    }
}
