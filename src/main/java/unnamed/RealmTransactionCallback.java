/*
 * Serves as both a Realm transaction body and a billing-result callback, with owner and payload
 * cast to whatever the chosen role needs. As a transaction, kind selects between logging a Record
 * as deleted through LedgerRepository and removing a DeletedCategoryItem through TransactionStore.
 * As a billing callback, it continues with a query for subscription purchases.
 */
package unnamed;

import io.realm.RealmQuery;

import java.util.HashSet;

public final class RealmTransactionCallback implements io.realm.c.a, BillingResultListener {
    // 0 logs a record deletion in c(); any other value removes the matching deleted category entry.
    public final int kind;
    public final Object owner;
    public final Object payload;

    public RealmTransactionCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onBillingResult(com.android.billingclient.api.a queryHistoryResult) {
        // This path ignores kind and always casts owner and payload this way, so only instances
        // built with a BillingRepository and a HashSet fit it.
        BillingRepository owner = (BillingRepository) this.owner;
        HashSet purchasesResult = (HashSet) this.payload;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(purchasesResult, "$purchasesResult");
        Intrinsics.checkNotNullParameter(queryHistoryResult, "queryHistoryResult");
        // Only a result whose code is 0 triggers the follow-up query. The same HashSet is passed
        // to PurchaseListHandler, so the handler receives the set the caller holds.
        if (queryHistoryResult.a == 0) {
            owner.queryPurchases("subs", new PurchaseListHandler(purchasesResult, owner));
        }
    }

    @Override
    public final void c(io.realm.c realm) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Record record = (Record) owner;
                LedgerRepository this$0 = (LedgerRepository) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The log entry takes the record's own guid, together with
                // its sheet id and the current time.
                DeletedItem deletedItem = new DeletedItem(record.getGuid(), DateTimeUtils.nowMillis(), 4, record.getSheetId());
                // The entry uses type 4, where TransactionWriter uses 3 and 0.
                this$0.getRealm().C(deletedItem);
                return;
            default:
                TransactionStore transactionStore = (TransactionStore) owner;
                String guid = (String) payload;
                Intrinsics.checkNotNullParameter(transactionStore, "this$0");
                Intrinsics.checkNotNullParameter(guid, "$guid");
                // If the guid query yields no item, the realm is left unchanged; otherwise the
                // item found is deleted.
                RealmQuery query = transactionStore.realmProvider.getRealm().K(DeletedCategoryItem.class);
                query.k("guid", guid);
                DeletedCategoryItem deletedCategoryItem = (DeletedCategoryItem) query.m();
                if (deletedCategoryItem != null) {
                    deletedCategoryItem.deleteFromRealm();
                    return;
                }
                return;
        }
    }
}
