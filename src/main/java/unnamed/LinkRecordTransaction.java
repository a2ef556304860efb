/*
 * A Realm write transaction that sets a record's linked guid to the entry's subrecord.
 */
package unnamed;

import io.realm.Realm;

/**
 * Links a synced record to its transfer counterpart (the entry's subrecord).
 */
public final class LinkRecordTransaction implements Realm.Transaction {
    public final Record record;
    public final EntryRecord entry;
    public final LedgerRepository repository;

    public LinkRecordTransaction(Record record, EntryRecord entry, LedgerRepository repository) {
        this.record = record;
        this.entry = entry;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        // Realm only allows changes to a stored object inside a write transaction such as this
        // one.
        record.setLinkedGuid(entry.subrecord);
    }
}
