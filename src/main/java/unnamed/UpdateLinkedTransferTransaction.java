/*
 * Inside a Realm write, copies an edited transfer's date onto its linked record and gives that
 * record the opposite type.
 */
package unnamed;

import io.realm.Realm;

/**
 * Keeps the counterpart of an edited transfer in step: the opposite type (0 and 1), the same date.
 */
public final class UpdateLinkedTransferTransaction implements Realm.Transaction {
    public final Record linkedRecord;
    public final Record record;
    public final int type;
    public final long lastInputDate;

    public UpdateLinkedTransferTransaction(Record linkedRecord, Record record, int type, long lastInputDate) {
        this.linkedRecord = linkedRecord;
        this.record = record;
        this.type = type;
        this.lastInputDate = lastInputDate;
    }

    @Override
    public final void execute(Realm realm) {
        // Type 0 gives 1, and any other value gives 0, so a type of 1 becomes 0.
        linkedRecord.type = type == 0 ? 1 : 0;
        linkedRecord.createdDate = record.createdDate;
        // The modification time comes from the caller's lastInputDate, not from the clock.
        linkedRecord.dateModified = lastInputDate;
    }
}
