/*
 * Transaction that writes the same time into dateModified of every record in the given results, so
 * the whole batch carries one change time.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Stamps the records of an edited place with one change time, so that sync sends them again.
 */
public final class RecordsTimestampUpdate implements Realm.Transaction {
    public final RealmResults<Record> records;
    public final CategoryRepository recordDao;
    public final long time;

    public RecordsTimestampUpdate(RealmResults<Record> records, CategoryRepository recordDao, long time) {
        this.records = records;
        this.recordDao = recordDao;
        this.time = time;
    }

    @Override
    public final void execute(Realm realm) {
        // Each record is changed inside the running transaction; empty results change nothing.
        for (Record record : records) {
            record.dateModified = time;
        }
    }
}
