/*
 * Transaction that deletes every object in the given query results from the Realm they belong to;
 * empty results delete nothing.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Realm transaction that deletes the given records.
 */
public final class RecordsRemoval implements Realm.Transaction {
    public final RealmResults<Record> records;

    public RecordsRemoval(RealmResults<Record> records) {
        this.records = records;
    }

    @Override
    public final void execute(Realm realm) {
        records.deleteAllFromRealm();
    }
}
