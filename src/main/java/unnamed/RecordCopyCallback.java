package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class RecordCopyCallback implements Realm.Transaction {
    public final RealmResults records;
    public final long fromId;
    public final long toId;

    public RecordCopyCallback(RealmResults realmRecordList, long fromId, long toId) {
        this.records = realmRecordList;
        this.fromId = fromId;
        this.toId = toId;
    }

    /**
     * Runs inside a Realm transaction; every record in the list is changed in place to the given
     * from and to ids.
     */
    @Override
    public final void execute(Realm realm) {
        RealmResults recordsOld = this.records;
        // A null list throws here before any record changes.
        Intrinsics.checkNotNullExpressionValue(recordsOld, "recordsOld");
        Iterator iterator = recordsOld.iterator();
        while (iterator.hasNext()) {
            RecordItem record = (RecordItem) iterator.next();
            record.setFromId(this.fromId);
            record.setToId(this.toId);
        }
    }
}
