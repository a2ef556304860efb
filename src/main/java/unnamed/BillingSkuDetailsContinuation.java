/*
 * Coroutine body that hands a queried list of SkuDetails to one of two LiveData fields on
 * BillingRepository. The coroutine machinery calls invoke with a scope and a continuation. invoke
 * builds a fresh copy through create and runs its invokeSuspend, which finishes without suspending
 * and returns Unit.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.mellabex.costtrack.android.tools.billing.BillingRepository$querySkuDetailsAsync$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class BillingSkuDetailsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<SkuDetails> skus;
    public final BillingRepository repository;

    public BillingSkuDetailsContinuation(List<SkuDetails> skus, BillingRepository repository, Continuation<? super BillingSkuDetailsContinuation> completion) {
        // Arity 2 matches Function2: the CoroutineScope receiver plus the completion continuation.
        super(2, (Continuation) completion);
        this.skus = skus;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a new instance carrying the same list and repository, so runs do not
        // share coroutine state with this instance.
        return (Continuation<Unit>) (Continuation) new BillingSkuDetailsContinuation(this.skus, this.repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BillingSkuDetailsContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object _result) {
        // Rethrows the failure if the coroutine was resumed with one, before any LiveData is
        // touched.
        ResultKt.throwOnFailure(_result);
        List<SkuDetails> skuDetails2 = skus;
        SkuDetails skuDetails;
        String b;
        // The target is chosen from the first item's type alone; a null or empty list yields a
        // null type and takes the else branch.
        if (skuDetails2 != null && (skuDetails = CollectionsKt.firstOrNull(skuDetails2)) != null) {
            b = skuDetails.getType();
        } else {
            b = null;
        }
        boolean z = Intrinsics.areEqual(b, "inapp");
        if (z) {
            // postValue hands the list to the main thread, so this body may run on any thread.
            repository.subsSkuDetails.postValue(skuDetails2);
        } else {
            repository.inAppSkuDetails.postValue(skuDetails2);
        }
        return Unit.INSTANCE;
    }
}
