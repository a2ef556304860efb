package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

@CoroutineDebugInfo(c = "com.mellabex.costtrack.android.tools.billing.BillingRepository$processPurchases$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSyncCoroutine extends SuspendBlock implements TwoArgFunction {

    public final Set<Purchase> $purchases;

    public final BillingRepository this$0;

    public PurchaseSyncCoroutine(final Set<? extends Purchase> set, final BillingRepository repository, final SuspendContinuation<? super PurchaseSyncCoroutine> continuation) {
        super(2, (SuspendContinuation) continuation);
        this.$purchases = (Set<Purchase>) set;
        this.this$0 = repository;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((PurchaseSyncCoroutine) (Object) create((LaunchScope) p0, (SuspendContinuation) p1)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final SuspendContinuation<UnitValue> create(final Object p0, final SuspendContinuation<?> p1) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new PurchaseSyncCoroutine(this.$purchases, this.this$0, (SuspendContinuation) p1);
    }

    // Recomputes every entitlement flag from the verified set alone, so a purchase missing from
    // the set clears its flag.
    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultChecks.throwOnFailure($result);
        final BillingRepository repository = this.this$0;
        // Keep only the purchases that pass verification
        final ArrayList<Purchase> verified = new ArrayList<>();
        final Iterator<Purchase> iterator = this.$purchases.iterator();
        while (iterator.hasNext()) {
            final Purchase purchase = iterator.next();
            if (repository.verifyPurchase(purchase)) {
                verified.add(purchase);
            }
        }
        // Nothing valid left while a subscription was active: mark it expired
        if (verified.isEmpty()) {
            if (repository.localCache.isAnnualSubscribeVersion2() || repository.localCache.isMonthlySubscribeVersion2()) {
                repository.localCache.subscriptionExpired_delegate.setValue(SettingsPrefs.delegatedProperties[9], Boolean.TRUE);
                repository.localCache.setAnnualSubscribeVersion(false);
                repository.localCache.setMonthlySubscribeVersion(false);
            }
        }
        final SettingsPrefs localCache = repository.localCache;
        boolean fullVersion = false;
        for (final Purchase purchase : verified) {
            if (BillingRepository.Skus.isProPurchased(purchase)) {
                fullVersion = true;
                break;
            }
        }
        // Written even when false, so a pro purchase that no longer verifies revokes full version.
        localCache.fullVersion_delegate.setValue(SettingsPrefs.delegatedProperties[1], fullVersion);
        final ArrayList<Purchase> annualSku = new ArrayList<>();
        for (final Purchase purchase : verified) {
            final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
            // single throws when a purchase carries zero or several SKUs, so multi-SKU purchases
            // abort the whole sync.
            if (StringsHelper.equalsIgnoreCase((String) CollectionsKt2.single(purchase.getSkus()), "com.mellabex.costtrack.pro.12m", true)) {
                annualSku.add(purchase);
            }
        }
        // When both an annual and a monthly purchase verify, the monthly token written below
        // overwrites the annual one.
        repository.localCache.setAnnualSubscribeVersion(!annualSku.isEmpty());
        if (repository.localCache.isAnnualSubscribeVersion2()) {
            final String token = ((Purchase) CollectionsKt2.first(annualSku)).getPurchaseToken();
            repository.localCache.setSubscriptionPurchaseToken(token);
        }
        final ArrayList<Purchase> monthlySku = new ArrayList<>();
        for (final Purchase purchase : verified) {
            final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
            if (StringsHelper.equalsIgnoreCase((String) CollectionsKt2.single(purchase.getSkus()), "com.mellabex.costtrack.pro.1m", true)) {
                monthlySku.add(purchase);
            }
        }
        repository.localCache.setMonthlySubscribeVersion(!monthlySku.isEmpty());
        if (repository.localCache.isMonthlySubscribeVersion2()) {
            final String token = ((Purchase) CollectionsKt2.first(monthlySku)).getPurchaseToken();
            repository.localCache.setSubscriptionPurchaseToken(token);
        }
        // The token is cleared only when neither subscription survived, so a stale token never
        // outlives its subscription.
        if (!repository.localCache.isMonthlySubscribeVersion2()) {
            if (!repository.localCache.isAnnualSubscribeVersion2()) {
                repository.localCache.setSubscriptionPurchaseToken("");
            }
        }
        final ArrayList ownedPurchases;
        // The pro purchase is recorded only into an empty owned list, so repeated syncs do not add
        // it twice.
        if (repository.localCache.isFullVersion2() && (ownedPurchases = repository.purchases).isEmpty()) {
            final Iterator<Purchase> proIterator = verified.iterator();
            Purchase pro;
            do {
                if (!proIterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                pro = proIterator.next();
            } while (!Checks.areEqual(CollectionsKt2.single(pro.getSkus()), "com.mellabex.costtrack.pro"));
            ownedPurchases.add(pro);
        } else if (repository.localCache.isAnnualSubscribeVersion2()) {
            Purchase annual = null;
            for (final Purchase purchase : verified) {
                final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
                if (StringsHelper.equalsIgnoreCase((String) CollectionsKt2.single(purchase.getSkus()), "com.mellabex.costtrack.pro.12m", true)) {
                    annual = purchase;
                    break;
                }
            }
            if (annual != null) {
                final long purchaseTime = annual.c.optLong("purchaseTime");
                // State 1 is purchased; a pending subscription clears the flag instead of
                // recording its time.
                if (annual.getPurchaseState() == 1) {
                    final Long time = purchaseTime;
                    repository.localCache.subscriptionPurchaseTime_delegate.setValue(SettingsPrefs.delegatedProperties[8], time);
                } else {
                    repository.localCache.setAnnualSubscribeVersion(false);
                }
            }
            // Annual wins over monthly, so the monthly flag is dropped when both were found.
            repository.localCache.setMonthlySubscribeVersion(false);
            // The purchased id is written only once, while it is still empty; annualSku is
            // non-empty here because the annual flag came from it.
            if (repository.localCache.getAnnualSubscriptionPurchasedId2().length() == 0) {
                final SettingsPrefs prefs = repository.localCache;
                final String sku = (String) CollectionsKt2.single(((Purchase) CollectionsKt2.first(annualSku)).getSkus());
                final PropertyRef<Object>[] properties = SettingsPrefs.delegatedProperties;
                prefs.annualSubscribePurchasedId_delegate.setValue(properties[6], sku);
                repository.localCache.monthlySubscribePurchasedId_delegate.setValue(properties[7], "");
            }
        } else if (repository.localCache.isMonthlySubscribeVersion2()) {
            Purchase monthly = null;
            for (final Purchase purchase : verified) {
                final List<String> inAppSkus = BillingRepository.Skus.inAppSkus;
                if (StringsHelper.equalsIgnoreCase((String) CollectionsKt2.single(purchase.getSkus()), "com.mellabex.costtrack.pro.1m", true)) {
                    monthly = purchase;
                    break;
                }
            }
            if (monthly != null) {
                final long purchaseTime = monthly.c.optLong("purchaseTime");
                if (monthly.getPurchaseState() == 1) {
                    final Long time = purchaseTime;
                    repository.localCache.subscriptionPurchaseTime_delegate.setValue(SettingsPrefs.delegatedProperties[8], time);
                } else {
                    repository.localCache.setMonthlySubscribeVersion(false);
                }
            }
            // A negative value marks that no first purchase time has been stored yet.
            if (repository.localCache.getFirstPurchaseTime2() < 0L) {
                final SettingsPrefs prefs = repository.localCache;
                // Earliest purchase time among the verified purchases
                final Iterator<Purchase> timeIterator = verified.iterator();
                Purchase earliest;
                // Smallest purchaseTime wins; on ties the earlier element in iteration order is
                // kept. An empty list yields -1.
                if (!timeIterator.hasNext()) {
                    earliest = null;
                } else {
                    earliest = timeIterator.next();
                    if (timeIterator.hasNext()) {
                        long earliestTime = earliest.c.optLong("purchaseTime");
                        do {
                            final Purchase next = timeIterator.next();
                            final long nextTime = next.c.optLong("purchaseTime");
                            if (earliestTime > nextTime) {
                                earliest = next;
                                earliestTime = nextTime;
                            }
                        } while (timeIterator.hasNext());
                    }
                }
                final long firstPurchaseTime = earliest != null ? earliest.c.optLong("purchaseTime") : -1L;
                final Long time = firstPurchaseTime;
                prefs.firstPurchaseTime_delegate.setValue(SettingsPrefs.delegatedProperties[50], time);
                repository.localCache.setRateDialogShouldBeShown(true);
            }
            repository.localCache.setAnnualSubscribeVersion(false);
            if (repository.localCache.getMonthlySubscriptionPurchasedId2().length() == 0) {
                final SettingsPrefs prefs = repository.localCache;
                final String sku = (String) CollectionsKt2.single(((Purchase) CollectionsKt2.first(monthlySku)).getSkus());
                final PropertyRef<Object>[] properties = SettingsPrefs.delegatedProperties;
                prefs.monthlySubscribePurchasedId_delegate.setValue(properties[7], sku);
                repository.localCache.annualSubscribePurchasedId_delegate.setValue(properties[6], "");
            }
        }
        final LiveData2 value = (LiveData2) repository.localCacheSubs.getValue();
        value.setValue(repository.localCache.isFullVersion2());
        final LiveData2 value2 = (LiveData2) repository.localCachePremium.getValue();
        value2.setValue(repository.localCache.isAnnualSubscribeVersion2());
        final LiveData2 value3 = (LiveData2) repository.localCacheInApp.getValue();
        value3.setValue(repository.localCache.isMonthlySubscribeVersion2());
        // Acknowledge purchased items that are not acknowledged yet
        final ArrayList<Purchase> unacknowledged = new ArrayList<>();
        for (final Purchase purchase : verified) {
            // A missing acknowledged field counts as acknowledged, so such purchases are never
            // sent.
            if (purchase.getPurchaseState() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                unacknowledged.add(purchase);
            }
        }
        for (final Purchase purchase : unacknowledged) {
            final String token = purchase.getPurchaseToken();
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final AcknowledgeRequest request = new AcknowledgeRequest();
            request.purchaseToken = token;
            final PlayStoreBillingClient billingClient = repository.billingClient;
            // The call is asynchronous; the listener gets the result after this method has
            // returned.
            billingClient.acknowledgePurchase(request, new AcknowledgeListener(repository, purchase));
        }
        return UnitValue.INSTANCE;
    }
}
