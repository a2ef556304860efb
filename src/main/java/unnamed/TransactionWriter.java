/*
 * Deletes a record inside a Realm transaction. It first logs a DeletedItem entry for the record
 * and, when one is given, for an associated template, each stamped with the current time and the
 * item's sheet id.
 */
package unnamed;

import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionWriter implements Realm.Transaction {
    public final RecordTemplate previousPurchase;
    public final RecordStore owner;
    public final Record currentPurchase;

    public TransactionWriter(RecordTemplate previousPurchase, RecordStore owner, Record currentPurchase) {
        this.previousPurchase = previousPurchase;
        this.owner = owner;
        this.currentPurchase = currentPurchase;
    }

    @Override
    public final void execute(Realm realm) {
        RecordStore this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RecordTemplate previousPurchase = this.previousPurchase;
        Record currentPurchase = this.currentPurchase;
        Realm store = this$0.realm;
        // A null template skips straight to the record. The template's entry is logged even when
        // the template itself is kept.
        if (previousPurchase != null) {
            String guid = previousPurchase.getTemplateId();
            long deletedAt = DateTimeUtils.nowMillis();
            String sheetId = previousPurchase.getSheetId();
            DeletedItem deletedItem = new DeletedItem(guid, deletedAt, 3, sheetId);
            store.insertOrUpdate(deletedItem);
            if (Intrinsics.areEqual(previousPurchase.recordGuid, currentPurchase.getGuid())) {
                previousPurchase.deleteFromRealm();
            }
        }
        // The guid and sheet id are read before deleteFromRealm, because a deleted Realm object
        // can no longer be read.
        String guid = currentPurchase.getGuid();
        long deletedAt = DateTimeUtils.nowMillis();
        String sheetId = currentPurchase.getSheetId();
        DeletedItem deletedItem = new DeletedItem(guid, deletedAt, 0, sheetId);
        store.insertOrUpdate(deletedItem);
        currentPurchase.deleteFromRealm();
    }
}
