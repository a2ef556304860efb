/*
 * Writes the entry's guid into the record's linkedGuid inside a Realm write transaction, the form
 * that Realm.executeTransaction takes.
 */
package unnamed;

import io.realm.Realm;

/**
 * Links the transfer counterpart of a synced record back to it (the entry's guid).
 */
public final class UpdateLinkedRecordTransaction implements Realm.Transaction {
    public final Record record;
    public final EntryRecord entry;
    public final LedgerRepository repository;

    public UpdateLinkedRecordTransaction(Record record, EntryRecord entry, LedgerRepository repository) {
        this.record = record;
        this.entry = entry;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        // Only this field changes; the record's other values stay as they were.
        record.setLinkedGuid(entry.guid);
    }
}
