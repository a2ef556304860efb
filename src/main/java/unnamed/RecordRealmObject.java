/*
 * Transaction that writes one deletion marker per record guid, every marker stamped with the same
 * timestamp and sheetId.
 */
package unnamed;

import io.realm.Realm;
import java.util.List;

/**
 * Realm transaction that logs the removal of records for sync: one DeletedItem of type 0 (a
 * record) per guid, all with the same time and sheet.
 */
public final class RecordRealmObject implements Realm.Transaction {
    public final List<String> ids;
    public final long timestamp;
    public final String sheetId;

    public RecordRealmObject(List<String> ids, long timestamp, String sheetId) {
        this.ids = ids;
        this.timestamp = timestamp;
        this.sheetId = sheetId;
    }

    @Override
    public final void execute(Realm realm) {
        for (String id : ids) {
            // insertOrUpdate replaces a stored marker with the same primary key instead of
            // failing; an empty ids list writes nothing.
            realm.insertOrUpdate(new DeletedItem(id, timestamp, 0, sheetId));
        }
    }
}
