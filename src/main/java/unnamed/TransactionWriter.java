package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionWriter implements io.realm.c.a {
    public final RecordTemplate previousPurchase;
    public final RecordStore owner;
    public final Record currentPurchase;

    public TransactionWriter(RecordTemplate previousPurchase, RecordStore owner, Record currentPurchase) {
        this.previousPurchase = previousPurchase;
        this.owner = owner;
        this.currentPurchase = currentPurchase;
    }

    @Override
    public final void c(io.realm.c realm) {
        // Runs inside a Realm write. Guid and sheet id are read before deleteFromRealm, because a
        // deleted Realm object can no longer be read.
        RecordStore this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RecordTemplate previousPurchase = this.previousPurchase;
        Record currentPurchase = this.currentPurchase;
        io.realm.c store = (io.realm.c) this$0.store;
        if (previousPurchase != null) {
            String guid = previousPurchase.getGuid();
            long deletedAt = DateTimeUtils.nowMillis();
            String sheetId = previousPurchase.getSheetId();
            DeletedItem deletedItem = new DeletedItem(guid, deletedAt, 3, sheetId);
            store.C(deletedItem);
            // The previous object is removed only when its record guid equals the current guid.
            // Otherwise its deletion is logged and the object stays.
            if (Intrinsics.areEqual(previousPurchase.getRecordGuid(), currentPurchase.getGuid())) {
                previousPurchase.deleteFromRealm();
            }
        }
        String guid = currentPurchase.getGuid();
        long deletedAt = DateTimeUtils.nowMillis();
        String sheetId = currentPurchase.getSheetId();
        DeletedItem deletedItem = new DeletedItem(guid, deletedAt, 0, sheetId);
        store.C(deletedItem);
        currentPurchase.deleteFromRealm();
    }
}
