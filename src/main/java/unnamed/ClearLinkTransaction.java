/*
 * A Realm write that clears one record's link field to the empty string.
 */
package unnamed;

import io.realm.Realm;

/**
 * Unlinks the counterpart of a transfer record that is being deleted.
 */
public final class ClearLinkTransaction implements Realm.Transaction {
    public final RecordStore store;
    public final String linkedGuid;
    public final Record linkedRecord;

    public ClearLinkTransaction(RecordStore store, String linkedGuid, Record linkedRecord) {
        this.store = store;
        this.linkedGuid = linkedGuid;
        this.linkedRecord = linkedRecord;
    }

    @Override
    public final void execute(Realm realm) {
        // A managed Realm object may only be changed inside a write transaction, which is why this
        // runs here.
        linkedRecord.setLinkedGuid("");
    }
}
