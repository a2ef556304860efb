/*
 * The body of a Realm transaction that sets every record in the held list to the from and to ids
 * given at construction.
 */
package unnamed;

import java.util.Iterator;

public final class RecordCopyCallback implements io.realm.c.a {
    public final RealmRecordList records;
    public final long fromId;
    public final long toId;

    public RecordCopyCallback(RealmRecordList realmRecordList, long fromId, long toId) {
        this.records = realmRecordList;
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public final void c(io.realm.c realm) {
        RecordCollection recordsOld = this.records;
        Intrinsics.checkNotNullExpressionValue(recordsOld, "recordsOld");
        Iterator iterator = recordsOld.iterator();
        while (iterator.hasNext()) {
            RecordItem record = (RecordItem) iterator.next();
            // Both ids are overwritten on each record in place, whatever values the record held
            // before.
            record.setFromId(this.fromId);
            record.setToId(this.toId);
        }
    }
}
