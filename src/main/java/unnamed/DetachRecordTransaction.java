/*
 * Deletes the record only; unlike DeleteRecordTransaction, it writes no deletion marker.
 */
package unnamed;

import io.realm.Realm;

/**
 * Removes a record made from a template, before it is added again as a plain record.
 */
public final class DetachRecordTransaction implements Realm.Transaction {
    public final Record record;
    public final RecordStore store;
    public final RecordTemplate template;

    public DetachRecordTransaction(Record record, RecordStore store, RecordTemplate template) {
        this.record = record;
        this.store = store;
        this.template = template;
    }

    @Override
    public final void execute(Realm realm) {
        // record must be managed by this Realm. Once deleted it cannot be read, so anything needed
        // to add it again must be copied beforehand.
        record.deleteFromRealm();
    }
}
