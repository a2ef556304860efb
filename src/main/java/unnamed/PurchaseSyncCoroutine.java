/*
 * Rebuilds the cached entitlement flags in SettingsPrefs from a set of purchases, then posts the
 * flags to LiveData and acknowledges new purchases. Each purchase is first checked with
 * verifyPurchase. The full-version, annual and monthly flags and the stored token are then
 * recomputed from the survivors by SKU. One branch follows: record the pro purchase in the
 * repository's list, record annual details, or record monthly details, with pro tried first and
 * annual before monthly. Flags are written and then read back by later steps, so the order of the
 * setter calls matters. When launched by ProcessPurchasesCoroutine it runs on the IO dispatcher,
 * hence postValue.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.mellabex.costtrack.android.tools.billing.BillingRepository$processPurchases$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Set<Purchase> $purchases;

    public final BillingRepository this$0;

    public PurchaseSyncCoroutine(final Set<? extends Purchase> set, final BillingRepository repository, final Continuation<? super PurchaseSyncCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$purchases = (Set<Purchase>) set;
        this.this$0 = repository;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((PurchaseSyncCoroutine) (Object) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object p0, final Continuation<?> p1) {
        return (Continuation<Unit>) (Continuation) new PurchaseSyncCoroutine(this.$purchases, this.this$0, (Continuation) p1);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        final BillingRepository repository = this.this$0;
        // Keep only the purchases that pass verification
        final ArrayList<Purchase> verified = new ArrayList<>();
        final Iterator<Purchase> iterator = this.$purchases.iterator();
        while (iterator.hasNext()) {
            final Purchase purchase = iterator.next();
            // Every flag below is derived from this list only, so a purchase that fails
            // verification grants nothing.
            if (repository.verifyPurchase(purchase)) {
                verified.add(purchase);
            }
        }
        // Nothing valid left while a subscription was active: mark it expired
        if (verified.isEmpty()) {
            // Expiry is set only when a subscription flag was still true from an earlier sync;
            // with an empty list the checks below leave both flags false anyway.
            if (repository.localCache.isAnnualSubscribeVersion() || repository.localCache.isMonthlySubscribeVersion()) {
                repository.localCache.setSubscriptionExpired(true);
                repository.localCache.setAnnualSubscribeVersion(false);
                repository.localCache.setMonthlySubscribeVersion(false);
            }
        }
        final SettingsPrefs localCache = repository.localCache;
        // Full version is true if any verified purchase passes isProPurchased, and is otherwise
        // reset to false, so it drops when no such purchase remains.
        boolean fullVersion = false;
        for (final Purchase purchase : verified) {
            if (BillingRepository.Skus.isProPurchased(purchase)) {
                fullVersion = true;
                break;
            }
        }
        localCache.setFullVersion(fullVersion);
        final ArrayList<Purchase> annualSku = new ArrayList<>();
        for (final Purchase purchase : verified) {
            final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
            // single throws if a purchase carries zero or several SKUs. The prefix test ignores
            // case, so any SKU that starts with the annual id matches.
            if (StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.12m", true)) {
                annualSku.add(purchase);
            }
        }
        repository.localCache.setAnnualSubscribeVersion(!annualSku.isEmpty());
        if (repository.localCache.isAnnualSubscribeVersion()) {
            // The token comes from the first annual match in iteration order.
            final String token = ((Purchase) CollectionsKt.first(annualSku)).getPurchaseToken();
            repository.localCache.setSubscriptionPurchaseToken(token);
        }
        final ArrayList<Purchase> monthlySku = new ArrayList<>();
        for (final Purchase purchase : verified) {
            final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
            // This check runs after the annual one. If the list holds one annual and one monthly
            // purchase, both flags become true and the monthly token overwrites the annual token.
            if (StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.1m", true)) {
                monthlySku.add(purchase);
            }
        }
        repository.localCache.setMonthlySubscribeVersion(!monthlySku.isEmpty());
        if (repository.localCache.isMonthlySubscribeVersion()) {
            final String token = ((Purchase) CollectionsKt.first(monthlySku)).getPurchaseToken();
            repository.localCache.setSubscriptionPurchaseToken(token);
        }
        if (!repository.localCache.isMonthlySubscribeVersion()) {
            if (!repository.localCache.isAnnualSubscribeVersion()) {
                // With neither subscription flag set, the stored token is cleared to an empty
                // string.
                repository.localCache.setSubscriptionPurchaseToken("");
            }
        }
        final ArrayList ownedPurchases;
        // The pro branch runs only while the repository's purchase list is empty, so the pro
        // purchase is added once. If full version is set but the list already has entries, control
        // moves on to the annual and monthly branches.
        if (repository.localCache.isFullVersion() && (ownedPurchases = repository.purchases).isEmpty()) {
            final Iterator<Purchase> proIterator = verified.iterator();
            Purchase pro;
            // Finds the first verified purchase whose single SKU equals the pro id exactly. If
            // none does, NoSuchElementException ends the sync here, before the LiveData posts and
            // acknowledgements.
            do {
                if (!proIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                pro = proIterator.next();
            } while (!Intrinsics.areEqual(CollectionsKt.single(pro.getSkus()), "com.mellabex.costtrack.pro"));
            ownedPurchases.add(pro);
        } else if (repository.localCache.isAnnualSubscribeVersion()) {
            Purchase annual = null;
            for (final Purchase purchase : verified) {
                final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
                if (StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.12m", true)) {
                    annual = purchase;
                    break;
                }
            }
            if (annual != null) {
                final long purchaseTime = annual.getPurchaseTime();
                // 1 is the billing library's PURCHASED state; any other state clears the annual
                // flag instead of recording the time.
                if (annual.getPurchaseState() == 1) {
                    final Long time = purchaseTime;
                    repository.localCache.setSubscriptionPurchaseTime(time);
                } else {
                    repository.localCache.setAnnualSubscribeVersion(false);
                }
            }
            repository.localCache.setMonthlySubscribeVersion(false);
            // The annual id is stored only if none is stored yet, and the monthly id is cleared
            // with it. annualSku is non-empty here because the flag that led into this branch was
            // set from it.
            if (repository.localCache.getAnnualSubscriptionPurchasedId().length() == 0) {
                final SettingsPrefs prefs = repository.localCache;
                final String sku = (String) CollectionsKt.single(((Purchase) CollectionsKt.first(annualSku)).getSkus());
                prefs.setAnnualSubscriptionPurchasedId(sku);
                repository.localCache.setMonthlySubscriptionPurchasedId("");
            }
        } else if (repository.localCache.isMonthlySubscribeVersion()) {
            Purchase monthly = null;
            for (final Purchase purchase : verified) {
                final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
                if (StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.1m", true)) {
                    monthly = purchase;
                    break;
                }
            }
            if (monthly != null) {
                final long purchaseTime = monthly.getPurchaseTime();
                // Same handling as annual: a purchased monthly item records its time, any other
                // state clears the monthly flag.
                if (monthly.getPurchaseState() == 1) {
                    final Long time = purchaseTime;
                    repository.localCache.setSubscriptionPurchaseTime(time);
                } else {
                    repository.localCache.setMonthlySubscribeVersion(false);
                }
            }
            // A negative first purchase time means it is unset. It is filled once from the
            // verified purchases, and the rate dialog is requested at the same time.
            if (repository.localCache.getFirstPurchaseTime() < 0L) {
                final SettingsPrefs prefs = repository.localCache;
                // Earliest purchase time among the verified purchases
                final Iterator<Purchase> timeIterator = verified.iterator();
                Purchase earliest;
                if (!timeIterator.hasNext()) {
                    earliest = null;
                } else {
                    earliest = timeIterator.next();
                    if (timeIterator.hasNext()) {
                        // Only a strictly smaller time replaces the current pick, so ties keep the
                        // earlier purchase. Times 300, 100, 100 pick the second purchase.
                        long earliestTime = earliest.getPurchaseTime();
                        do {
                            final Purchase next = timeIterator.next();
                            final long nextTime = next.getPurchaseTime();
                            if (earliestTime > nextTime) {
                                earliest = next;
                                earliestTime = nextTime;
                            }
                        } while (timeIterator.hasNext());
                    }
                }
                // The verified list is non-empty in this branch, so the -1 fallback would only
                // apply to an empty list.
                final long firstPurchaseTime = earliest != null ? earliest.getPurchaseTime() : -1L;
                final Long time = firstPurchaseTime;
                prefs.setFirstPurchaseTime(time);
                repository.localCache.setRateDialogShouldBeShown(true);
            }
            // Monthly is reached only when the annual flag is false, and the annual flag is
            // cleared again to match.
            repository.localCache.setAnnualSubscribeVersion(false);
            // The monthly id is stored only when none exists yet, and the annual id is cleared
            // with it.
            if (repository.localCache.getMonthlySubscriptionPurchasedId().length() == 0) {
                final SettingsPrefs prefs = repository.localCache;
                final String sku = (String) CollectionsKt.single(((Purchase) CollectionsKt.first(monthlySku)).getSkus());
                prefs.setMonthlySubscriptionPurchasedId(sku);
                repository.localCache.setAnnualSubscriptionPurchasedId("");
            }
        }
        final MutableLiveData value = (MutableLiveData) repository.localCacheSubs.getValue();
        // postValue hands the value to the main thread later, so it can be called from this
        // background thread. Subs receives the full-version flag, Premium the annual flag and
        // InApp the monthly flag.
        value.postValue(repository.localCache.isFullVersion());
        final MutableLiveData value2 = (MutableLiveData) repository.localCachePremium.getValue();
        value2.postValue(repository.localCache.isAnnualSubscribeVersion());
        final MutableLiveData value3 = (MutableLiveData) repository.localCacheInApp.getValue();
        value3.postValue(repository.localCache.isMonthlySubscribeVersion());
        // Acknowledge purchased items that are not acknowledged yet
        final ArrayList<Purchase> unacknowledged = new ArrayList<>();
        for (final Purchase purchase : verified) {
            // Only purchases in state 1 that are not yet acknowledged are sent; purchases in any
            // other state are left for a later sync.
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                unacknowledged.add(purchase);
            }
        }
        for (final Purchase purchase : unacknowledged) {
            final String token = purchase.getPurchaseToken();
            if (token == null) {
                // A null token ends the loop with IllegalArgumentException, so later purchases in
                // the list are not acknowledged in this run.
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final AcknowledgePurchaseParams request = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            final BillingClient billingClient = repository.billingClient;
            // Acknowledgement runs asynchronously. The result is only logged and is not checked or
            // retried here.
            billingClient.acknowledgePurchase(request, result -> Log.d("BillingRepository", result.getDebugMessage()));
        }
        return Unit.INSTANCE;
    }
}
