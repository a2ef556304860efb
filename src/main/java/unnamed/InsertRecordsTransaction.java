/*
 * A Realm write transaction that inserts or updates a whole list of records at once.
 */
package unnamed;

import java.util.ArrayList;

import io.realm.Realm;

public final class InsertRecordsTransaction implements Realm.Transaction {
    public final ArrayList<Record> records;

    public InsertRecordsTransaction(ArrayList<Record> records) {
        this.records = records;
    }

    @Override
    public final void execute(Realm realm) {
        // Records with an already stored primary key are overwritten, not duplicated.
        realm.insertOrUpdate(records);
    }
}
