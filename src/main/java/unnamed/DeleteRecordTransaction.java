/*
 * The marker carries the record's guid, the current time and the record's sheet id.
 */
package unnamed;

import io.realm.Realm;

/**
 * Deletes a record and stores a deletion marker for it (type 0, a record), as RecordHistoryWriter
 * does for the records of a template.
 */
public final class DeleteRecordTransaction implements Realm.Transaction {
    public final RecordTemplate template;
    public final RecordStore store;
    public final Record record;

    public DeleteRecordTransaction(RecordTemplate template, RecordStore store, Record record) {
        this.template = template;
        this.store = store;
        this.record = record;
    }

    @Override
    public final void execute(Realm realm) {
        // The marker must be built before deleteFromRealm, because a deleted Realm object can no
        // longer be read. Both writes commit together in the one transaction.
        realm.insertOrUpdate(new DeletedItem(record.getGuid(), DateTimeUtils.nowMillis(), 0, record.getSheetId()));
        record.deleteFromRealm();
    }
}
