/*
 * Realm transaction that stores one DeletedItem built from a guid, timestamp, position and sheet
 * id captured at construction.
 */
package unnamed;

import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class SheetUpdateTransaction
implements Realm.Transaction {
    public final Mapper repository;
    public final String guid;
    public final long timestamp;
    public final int position;
    public final String sheetId;

    public SheetUpdateTransaction(Mapper mapper, String guid, long timestamp, int position, String sheetId) {
        this.repository = mapper;
        this.guid = guid;
        this.timestamp = timestamp;
        this.position = position;
        this.sheetId = sheetId;
    }

    @Override
    public final void execute(Realm realm) {
        long timestamp = this.timestamp;
        int position = this.position;
        Mapper repository = this.repository;
        // Each captured reference is checked for null before the item is built, and a null one
        // throws.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        String guid = this.guid;
        Intrinsics.checkNotNullParameter(guid, "$guid");
        String sheetId = this.sheetId;
        Intrinsics.checkNotNullParameter(sheetId, "$sheetId");
        // insertOrUpdate overwrites a stored row with the same primary key instead of adding a
        // duplicate. Realm calls execute inside a write transaction and commits it afterwards.
        realm.insertOrUpdate(new DeletedItem(guid, timestamp, position, sheetId));
    }
}
