/*
 * Realm write that deletes one record.
 */
package unnamed;

import io.realm.Realm;

/**
 * Removes a plain record that is being replaced by a recurring one.
 */
public final class PrepareRecordTransaction implements Realm.Transaction {
    public final LedgerRepository repository;
    public final Record record;

    public PrepareRecordTransaction(LedgerRepository repository, Record record) {
        this.repository = repository;
        this.record = record;
    }

    @Override
    public final void execute(Realm realm) {
        // record must be managed by the Realm running this transaction, and deleteFromRealm needs
        // the open write that Realm.Transaction supplies.
        record.deleteFromRealm();
    }
}
