package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

@DebugMetadata(c = "com.mellabex.costtrack.android.tools.billing.BillingRepository$querySkuDetailsAsync$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class BillingSkuDetailsContinuation extends BaseSuspendLambda implements Function2 {
    public final List<SkuDetails> skus;
    public final BillingRepository repository;

    public BillingSkuDetailsContinuation(List<SkuDetails> skus, BillingRepository repository, Continuation<? super BillingSkuDetailsContinuation> completion) {

        this.skus = skus;
        this.repository = repository;
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BillingSkuDetailsContinuation(this.skus, this.repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BillingSkuDetailsContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object _result) {
        // Rethrows if the resumed result carries a failure.
        ListUtils.throwOnFailure(_result);
        List<SkuDetails> skuDetails2 = skus;
        SkuDetails skuDetails;
        String b;
        // The first item's type picks the target. An "inapp" first item sends the list to
        // subsSkuDetails. Anything else, including a null or empty list, goes to inAppSkuDetails.
        if (skuDetails2 != null && (skuDetails = CollectionsKt2.firstOrNull(skuDetails2)) != null) {
            b = skuDetails.b();
        } else {
            b = null;
        }
        boolean z = Intrinsics.areEqual(b, "inapp");
        if (z) {
            repository.subsSkuDetails.i(skuDetails2);
        } else {
            repository.inAppSkuDetails.i(skuDetails2);
        }
        return Unit.INSTANCE;
    }
}
