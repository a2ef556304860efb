/*
 * Coroutine body that starts the purchase sync in PurchaseSyncCoroutine on the IO dispatcher and
 * returns without waiting for it. invoke makes a fresh copy through create with the given
 * continuation and runs its body with Unit. create carries the same purchases and repository into
 * each copy. The sync is launched in a scope built from a new Job with no parent, so it is not a
 * child of the scope this body runs in, and cancelling that scope does not stop it.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

@DebugMetadata(c = "com.mellabex.costtrack.android.tools.billing.BillingRepository$processPurchases$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Purchases to sync, handed unchanged to each copy and then to the launched coroutine.
    public final Set<Purchase> $purchases;

    public final BillingRepository this$0;

    public ProcessPurchasesCoroutine(final Set<? extends Purchase> set, final BillingRepository repository, final Continuation<? super ProcessPurchasesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        $purchases = (Set<Purchase>) set;
        this$0 = repository;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((ProcessPurchasesCoroutine) (Object) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object p0, final Continuation<?> p1) {
        return (Continuation<Unit>) (Continuation) new ProcessPurchasesCoroutine(this.$purchases, this.this$0, (Continuation) p1);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // Rethrows if the coroutine was resumed with a failure; any other incoming value is
        // ignored.
        ResultKt.throwOnFailure($result);
        // Process the purchases on a fresh job running on the IO dispatcher
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseSyncCoroutine(this.$purchases, this.this$0, null));
        // Returns as soon as the launch is queued, so the sync may still be running afterwards.
        return Unit.INSTANCE;
    }
}
