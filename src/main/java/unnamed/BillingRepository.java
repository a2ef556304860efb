/*
 * Connects to Play Billing, asks for product details and existing purchases, and turns the result
 * into flags stored in SettingsPrefs. Once setup succeeds, onBillingSetupFinished asks for details
 * on the one-time and subscription products and queries purchases. onPurchasesUpdated then
 * reconnects, processes the new purchases or queries again, depending on the response code. The
 * purchase sets for the two product types are merged once both ready flags are true; the merged
 * purchases are checked against an RSA signature and used to set the cache flags. billingClient
 * must be assigned before any method that reads it, or that method throws.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Both listener roles are served by this one instance: connectBilling passes this to
 * startConnection, so setup results and disconnects come back here, alongside purchase updates.
 */
public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final Lock2 lock = new Lock2();
    public static volatile BillingRepository instance;
    /**
     * Each Lazy builds a MutableLiveData the first time it is read and seeds it from the current
     * SettingsPrefs value at that moment.
     */
    public final Lazy localCacheSubs;
    public final Lazy localCacheInApp;
    public final Lazy localCachePremium;
    public final Application application;
    public final MutableLiveData<List<SkuDetails>> inAppSkuDetails;
    public final MutableLiveData<List<SkuDetails>> subsSkuDetails;
    public final ArrayList<Purchase> purchases;
    public final MutableLiveData<Integer> responseCode;
    public final MutableLiveData<Boolean> subsUnsupported;
    /**
     * The two LinkedHashSets are replaced whole by updatePurchaseSets; they keep insertion order
     * and drop equal Purchase objects.
     */
    public final LinkedHashSet inAppPurchases;
    public final LinkedHashSet subsPurchases;
    /**
     * updatePurchaseSets merges the two sets only when both of these flags are true.
     */
    public boolean inAppReady;
    public boolean subsReady;
    /**
     * Must be non-null before connectBilling, queryPurchases, refreshPurchases or querySkuDetails
     * runs; each of them throws an uninitialized-property exception otherwise.
     */
    public BillingClient billingClient;
    /**
     * Shared by the three lazy initializers, which create it when null, and required by
     * updateCacheFlags, which throws if it is still null.
     */
    public SettingsPrefs localCache;

    /**
     * Only allocates containers and registers the lazy initializers; no billing connection or
     * preference read happens here.
     */
    public BillingRepository(Application application) {
        this.application = application;
        inAppSkuDetails = new MutableLiveData<>();
        subsSkuDetails = new MutableLiveData<>();
        purchases = new ArrayList<>();
        responseCode = new MutableLiveData<>();
        subsUnsupported = new MutableLiveData<>();
        inAppPurchases = new LinkedHashSet<>();
        subsPurchases = new LinkedHashSet<>();
        final class FullVersionInitializer extends Lambda implements Function0 {
            public FullVersionInitializer() {
                super(0);
            }

            @Override
            public final MutableLiveData invoke() {
                // Whichever of the three Lazy values is read first creates the shared
                // SettingsPrefs from the application context; the others reuse it.
                if (localCache == null) {
                    Context applicationContext = application.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                    localCache = new SettingsPrefs(applicationContext);
                }
                MutableLiveData liveData = new MutableLiveData<>();
                SettingsPrefs settingsPrefs = localCache;
                // The field is read again into a local, and the null branch throws, so the value
                // seeded below always comes from a live SettingsPrefs.
                if (settingsPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localCacheSharedPref");
                    throw null;
                } else {
                    // setValue must run on the main thread under LiveData's rules, so the first
                    // read of this Lazy must happen there.
                    liveData.setValue(settingsPrefs.isFullVersion());
                    return liveData;
                }
            }
        }
        // localCacheSubs is seeded from isFullVersion.
        this.localCacheSubs = LazyKt.lazy(new FullVersionInitializer());
        final class MonthlySubscribeInitializer extends Lambda implements Function0 {
            public MonthlySubscribeInitializer() {
                super(0);
            }

            @Override
            public final MutableLiveData invoke() {
                if (localCache == null) {
                    Context applicationContext = application.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                    localCache = new SettingsPrefs(applicationContext);
                }
                MutableLiveData liveData = new MutableLiveData<>();
                SettingsPrefs settingsPrefs = localCache;
                if (settingsPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localCacheSharedPref");
                    throw null;
                } else {
                    liveData.setValue(settingsPrefs.isMonthlySubscribeVersion());
                    return liveData;
                }
            }
        }
        // localCacheInApp is seeded from isMonthlySubscribeVersion.
        this.localCacheInApp = LazyKt.lazy(new MonthlySubscribeInitializer());
        final class AnnualSubscribeInitializer extends Lambda implements Function0 {
            public AnnualSubscribeInitializer() {
                super(0);
            }

            @Override
            public final MutableLiveData invoke() {
                if (localCache == null) {
                    Context applicationContext = application.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                    localCache = new SettingsPrefs(applicationContext);
                }
                MutableLiveData liveData = new MutableLiveData<>();
                SettingsPrefs settingsPrefs = localCache;
                if (settingsPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localCacheSharedPref");
                    throw null;
                } else {
                    liveData.setValue(settingsPrefs.isAnnualSubscribeVersion());
                    return liveData;
                }
            }
        }
        // localCachePremium is seeded from isAnnualSubscribeVersion.
        this.localCachePremium = LazyKt.lazy(new AnnualSubscribeInitializer());
    }

    /**
     * Replaces the contents of the given set with the collection. When both ready flags are true,
     * it merges in-app first and subscriptions second into a set sized for both. For example,
     * in-app {A} and subs {B, C} give {A, B, C}, which goes to updateCacheFlags. An equal purchase
     * present in both sets appears only once.
     */
    public static final void updatePurchaseSets$updateAllPurchaseState(BillingRepository billingRepository, LinkedHashSet set, Collection collection) {
        set.clear();
        set.addAll(collection);
        if (billingRepository.inAppReady && billingRepository.subsReady) {
            Intrinsics.checkNotNullParameter(billingRepository.inAppPurchases, "<this>");
            Intrinsics.checkNotNullParameter(billingRepository.subsPurchases, "elements");
            Set allPurchases = new LinkedHashSet(MapsKt.mapCapacity(billingRepository.subsPurchases.size() + billingRepository.inAppPurchases.size()));
            allPurchases.addAll(billingRepository.inAppPurchases);
            CollectionsKt.addAll(allPurchases, billingRepository.subsPurchases);
            billingRepository.updateCacheFlags((AbstractCollection) allPurchases);
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int code = billingResult.getResponseCode();
        switch(code) {
            case -1:
                connectBilling();
                break;
            case 0:
                if (list != null) {
                    // An OK result with a null list does nothing; toSet removes duplicate entries
                    // before processing.
                    processPurchases(CollectionsKt.toSet(list));
                }
                break;
            case 7:
                // Passing true queries both in-app and subscription purchases.
                refreshPurchases(true);
                break;
            default:
                Log.i("BillingRepository", billingResult.getDebugMessage());
                break;
        }
        // Posted for every code, including after a reconnect attempt; postValue may be called from
        // any thread, and observers see only the latest value.
        responseCode.postValue(billingResult.getResponseCode());
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int code = billingResult.getResponseCode();
        switch(code) {
            case 0:
                Context appContext = application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "application.applicationContext");
                SettingsPrefs settingsPrefs = new SettingsPrefs(appContext);
                // A stored id is used when it is non-empty; otherwise the fixed fallback literal
                // is used. The same rule applies to the monthly id below.
                String annualId = settingsPrefs.getAnnualSubscriptionId().length() > 0
                        ? settingsPrefs.getAnnualSubscriptionId()
                        : "com.mellabex.costtrack.pro.12m_v3";
                String monthlyId = settingsPrefs.getMonthlySubscriptionId().length() > 0
                        ? settingsPrefs.getMonthlySubscriptionId()
                        : "com.mellabex.costtrack.pro.1m_v3";
                // Builds four subscription ids: the current annual id, the current monthly id, and
                // then for each plan the stored purchased id, used only if the user has that plan
                // and the id is non-empty. For example, a monthly subscriber with stored id x gets
                // the annual fallback literal third and x fourth.
                ArrayList list = ListUtils.arrayListOf(new String[]{annualId, monthlyId,
                        settingsPrefs.isAnnualSubscribeVersion() && settingsPrefs.getAnnualSubscriptionPurchasedId().length() > 0
                                ? settingsPrefs.getAnnualSubscriptionPurchasedId() : "com.mellabex.costtrack.pro.12m_v1",
                        settingsPrefs.isMonthlySubscribeVersion() && settingsPrefs.getMonthlySubscriptionPurchasedId().length() > 0
                                ? settingsPrefs.getMonthlySubscriptionPurchasedId() : "com.mellabex.costtrack.pro.1m_v1"});
                // The shared counter is reset to 1 before this round of queries starts.
                Config.requestCounter.set(1);
                querySkuDetails("inapp", Skus.inAppSkus);
                querySkuDetails("subs", list);
                // false limits the purchase query to in-app products.
                refreshPurchases(false);
                break;
            case 3:
                subsUnsupported.postValue(true);
                break;
            default:
                billingResult.toString();
                break;
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        connectBilling();
    }

    /**
     * Keeps only purchases that pass verifyPurchase, then sets flags from how many verified
     * purchases there are and which SKUs they hold.
     */
    public final void updateCacheFlags(AbstractCollection purchases) {
        ArrayList activePurchases = new ArrayList();
        Iterator it = purchases.iterator();
        
        while(it.hasNext()) {
            Object element = it.next();
            Purchase it_ = (Purchase) element;
            if (verifyPurchase(it_)) {
                activePurchases.add(element);
            }
        }
        
        // With zero or one verified purchase, all three flags are set to false, including the
        // never-again choice.
        if (activePurchases.size() < 2) {
            if (localCache == null) {
               Intrinsics.throwUninitializedPropertyAccessException("localCacheSharedPref");
               throw null;
            }
            localCache.setShowCancellationDialogNeverAgain(false);
            localCache.setDoubleSubscription(false);
            localCache.setCancellationDialogNeeded(false);
        } else {
            if (localCache == null) {
               Intrinsics.throwUninitializedPropertyAccessException("localCacheSharedPref");
               throw null;
            }
            // Every verified purchase is a monthly or annual plan
            boolean allPlans = true;
            // Every verified purchase must have a single SKU starting with the .1m or .12m prefix,
            // ignoring case. CollectionsKt.single throws if a purchase lists zero or several SKUs.
            // For example, monthly plus annual sets doubleSubscription to true; monthly plus the
            // one-time product sets it to false.
            for (Object element : activePurchases) {
                Purchase purchase = (Purchase) element;
                if (!StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.1m", true)
                        && !StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.12m", true)) {
                    allPlans = false;
                    break;
                }
            }
            localCache.setDoubleSubscription(allPlans);
            // Every verified purchase is a plan or the one-time pro purchase
            boolean allProPurchases = true;
            // Like the loop above, but a purchased one-time product also counts. For example,
            // monthly plus a one-time purchase in state 1 sets cancellationDialogNeeded to true;
            // any other SKU makes it false.
            for (Object element : activePurchases) {
                Purchase purchase = (Purchase) element;
                if (!StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.1m", true)
                        && !StringsKt.startsWith((String) CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro.12m", true)
                        && !Skus.isProPurchased(purchase)) {
                    allProPurchases = false;
                    break;
                }
            }
            localCache.setCancellationDialogNeeded(allProPurchases);
        }
    }

    /**
     * Starts a connection only when the client is not ready; the outcome comes back through
     * onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public final void connectBilling() {
        BillingClient client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        } else {
            if (client.isReady()) {
                return;
            } else {
                BillingClient client2 = billingClient;
                if (client2 == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                   throw null;
                }
                client2.startConnection(this);
            }
        }
    }

    /**
     * Checks the SHA1withRSA signature of the purchase JSON against a public key built from string
     * resources. It returns false on empty data, an undecodable signature, an invalid key, a
     * SignatureException or a mismatch. A missing algorithm or a bad key spec throws instead.
     */
    public final boolean verifyPurchase(Purchase purchase) {
        try {
            Context context = application;
            // The five resources are joined in this order into one Base64 string; changing the
            // order or leaving one out changes the key.
            String s = "" + context.getString(com.mellabex.costtrack.android.R.string.base64_encoded_key_1) + context.getString(com.mellabex.costtrack.android.R.string.base64_encoded_key_2) + context.getString(com.mellabex.costtrack.android.R.string.base64_encoded_key_3) + context.getString(com.mellabex.costtrack.android.R.string.base64_encoded_key_4) + context.getString(com.mellabex.costtrack.android.R.string.base64_encoded_key_5);
            String purchaseData = purchase.getOriginalJson();
            String signature = purchase.getSignature();
            PublicKey key = null;
            // TextUtils.isEmpty is true for both null and the empty string, so any missing field
            // ends in the false branch.
            if (!TextUtils.isEmpty(purchaseData) && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(signature)) {
                try {
                    // Flag 0 is Base64.DEFAULT. A malformed key string throws
                    // IllegalArgumentException here, which is not caught locally and leaves
                    // through the outer catch.
                    byte[] decodedKey = Base64.decode((String) s, 0);
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
                    Intrinsics.checkNotNullExpressionValue(key, "keyFactory.generatePubli\u2026codedKeySpec(decodedKey))");
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (InvalidKeySpecException e) {
                    String spec = "Invalid key specification: " + e;
                    Log.w("IABUtil/Security", spec);
                    // The checked IOException is caught by the outer catch and rethrown unchanged,
                    // so callers receive it without a throws clause.
                    throw new IOException(spec);
                }
                byte[] signatureBytes;
                try {
                    signatureBytes = Base64.decode(signature, 0);
                    Intrinsics.checkNotNullExpressionValue(signatureBytes, "decode(signature, Base64.DEFAULT)");
                } catch (IllegalArgumentException e) {
                    Log.w("IABUtil/Security", "Base64 decoding failed.");
                    return false;
                }
                
                try {
                    Signature sig = Signature.getInstance("SHA1withRSA");
                    sig.initVerify((PublicKey) key);
                    // The signature covers the exact JSON text, so the bytes are taken as UTF-8
                    // from getOriginalJson without any reparsing.
                    sig.update(purchaseData.getBytes(StandardCharsets.UTF_8));
                    if (!sig.verify(signatureBytes)) {
                        Log.w("IABUtil/Security", "Signature verification failed...");
                        return false;
                    }
                    return true;
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (InvalidKeyException e) {
                    Log.w("IABUtil/Security", "Invalid key specification.");
                    return false;
                } catch (SignatureException e) {
                    Log.w("IABUtil/Security", "Signature exception.");
                    return false;
                }
            } else {
                Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                return false;
            }
        } catch (Throwable thrown) {
            // Every Throwable not already turned into false above is rethrown as-is, checked or
            // not.
            throw rethrow(thrown);
        }
    }

    /**
     * Each call builds a new scope with its own parent Job on the Default dispatcher and launches
     * the processing coroutine there. The returned Job lets the caller wait for it or cancel it.
     */
    public final Job processPurchases(Set set) {
        Job sendResponse = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getDefault())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessPurchasesCoroutine(set, this, null));
        return sendResponse;
    }

    public final void queryPurchases(String productType, Function1<? super List<? extends Purchase>, Unit> responseListener) {
        BillingClient client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        // The BillingResult is ignored, so the listener receives the purchase list whatever the
        // response code.
        client.queryPurchasesAsync(productType, (result, purchases) -> responseListener.invoke(purchases));
    }

    /**
     * With true, both in-app and subscription purchases are queried into one shared HashSet, each
     * through its own handler; with false, only in-app purchases are queried. The action runs
     * through launchTaskExecutionRetry with the client and this repository.
     */
    public final void refreshPurchases(boolean subscriptionQueriesPending) {
        BillingClient client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        final class PurchasesQueryAction extends Lambda implements Function0 {
            public PurchasesQueryAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                HashSet<Purchase> purchaseSet = new HashSet<>();
                if (subscriptionQueriesPending) {
                    // These locals are only null-checked; queryPurchases reads billingClient again
                    // itself.
                    BillingClient inAppClient = billingClient;
                    if (inAppClient == null) {
                       Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                       throw null;
                    }
                    // The in-app and subscription callbacks receive the same purchaseSet instance,
                    // and the asynchronous queries may finish in either order.
                    queryPurchases("inapp", new PurchaseFilter(purchaseSet, BillingRepository.this));
                    BillingClient subsClient = billingClient;
                    if (subsClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                        throw null;
                    }
                    queryPurchases("subs", new PurchaseListHandler(purchaseSet, BillingRepository.this));
                } else {
                    queryPurchases("inapp", new PurchaseFilter(purchaseSet, BillingRepository.this));
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
        TaskExecutionRetryContinuationKt.launchTaskExecutionRetry(client, this, new PurchasesQueryAction());
    }

    public final void querySkuDetails(String skuType, List<String> skus) {
        // The SKUs are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the built params.
        ArrayList skuList = new ArrayList<>(skus);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build();
        BillingClient client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        // Details results are handed to a new PurchaseUpdateListener built around this repository.
        client.querySkuDetailsAsync(params, new PurchaseUpdateListener(this)::onPurchasesUpdated);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable is thrown unchanged. The method never
        // returns normally, and its RuntimeException return type lets callers write throw
        // rethrow(...) to end a code path.
        throw (T) thrown;
    }

    public static final class Lock2 {}

    /**
     * Both lists hold the same single one-time product id; querySkuDetails is given inAppSkus for
     * the in-app query.
     */
    public static final class Skus {
        public static final List<String> inAppSkus;
        public static final List<String> subsSkus;

        static {
            inAppSkus = CollectionsKt.listOf("com.mellabex.costtrack.pro");
            subsSkus = CollectionsKt.listOf("com.mellabex.costtrack.pro");
        }

        /**
         * True only when the purchase's sole SKU equals the one-time id exactly and its state is
         * 1, which is PURCHASED; single throws if the SKU list does not hold exactly one entry.
         */
        public static boolean isProPurchased(Purchase purchase) {
           Intrinsics.checkNotNullParameter(purchase, "purchase");
           boolean isOneTimeAtLeastAndroid = Intrinsics.areEqual(CollectionsKt.single(purchase.getSkus()), "com.mellabex.costtrack.pro");
           if (isOneTimeAtLeastAndroid && purchase.getPurchaseState() == 1) {
               return true;
           } else {
               return false;
           }
        }
    }

    public static final class Config {
        /**
         * Shared across all instances; onBillingSetupFinished resets it to 1 before each round of
         * detail queries.
         */
        public static final AtomicInteger requestCounter = new AtomicInteger(1);
        public static final long timeoutMs;

        static {
            // Two seconds in milliseconds, fixed when the class loads.
            timeoutMs = 2000L;
        }
    }
}
