/*
 * Handles a billing purchase update for a BillingRepository. On success with a non-empty list it
 * starts background work on that list; otherwise it logs or does nothing.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class PurchaseUpdateListener {
    public final BillingRepository repository;

    public PurchaseUpdateListener(BillingRepository repository) {
        this.repository = repository;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the billing library's OK code. Any other code only logs the debug
        // message under the BillingRepository tag.
        if (billingResult.getResponseCode() == 0) {
            // A null list is treated as empty, and an empty list ends the call without starting
            // any work.
            if (!((Collection) (list == null ? EmptyList.INSTANCE : list)).isEmpty()) {
                // The work runs on the IO dispatcher in a fresh scope with its own Job, so it is
                // not tied to any caller's lifecycle or cancellation.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingSkuDetailsContinuation(list, repository, null));
                return;
            }
            return;
        }
        Log.e("BillingRepository", billingResult.getDebugMessage());
    }
}
