package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.Set;

/**
 * Runs once per purchase set and only hands the work off, so the caller's scope is never blocked
 * by verification or acknowledgement.
 */
@CoroutineDebugInfo(c = "com.mellabex.costtrack.android.tools.billing.BillingRepository$processPurchases$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesCoroutine extends SuspendBlock implements TwoArgFunction {

    public final Set<Purchase> $purchases;

    public final BillingRepository this$0;

    public ProcessPurchasesCoroutine(final Set<? extends Purchase> set, final BillingRepository repository, final SuspendContinuation<? super ProcessPurchasesCoroutine> continuation) {
        super(2, (SuspendContinuation) continuation);
        $purchases = (Set<Purchase>) set;
        this$0 = repository;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        // Each call builds a fresh copy through create, so one instance can be invoked more than
        // once without sharing state.
        return ((ProcessPurchasesCoroutine) (Object) create((LaunchScope) p0, (SuspendContinuation) p1)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final SuspendContinuation<UnitValue> create(final Object p0, final SuspendContinuation<?> p1) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new ProcessPurchasesCoroutine(this.$purchases, this.this$0, (SuspendContinuation) p1);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultChecks.throwOnFailure($result);
        // Process the purchases on a fresh job running on the IO dispatcher
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(JobFactory.newJob().plus(DispatcherProvider.IO)), null, new PurchaseSyncCoroutine(this.$purchases, this.this$0, null), 3);
        return UnitValue.INSTANCE;
    }
}
