/*
 * Kotlin lambda that receives in-app purchases, adds them to a shared set, then asks the billing
 * client whether subscriptions are supported. If they are, it queries "subs" purchases through a
 * PurchaseListHandler; otherwise it processes the set directly.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFilter extends Lambda implements Function1 {
    public final HashSet<Purchase> purchases;
    public final BillingRepository repository;

    public PurchaseFilter(HashSet<Purchase> hashSet, BillingRepository billingRepository) {
        super(1);
        this.purchases = hashSet;
        this.repository = billingRepository;
    }

    public final Object invoke(Object obj) {
        List<? extends Purchase> purchasesList = (List) obj;
        Intrinsics.checkNotNullParameter(purchasesList, "inappPurchases");
        ArrayList proInappPurchases = new ArrayList<>();
        // Only pro purchases are kept here.
        for (Object element : purchasesList) {
            if (BillingRepository.Skus.isProPurchased((Purchase) element)) {
                proInappPurchases.add(element);
            }
        }
        // The PurchaseListHandler receives this same set, so in-app and subscription purchases end
        // up together.
        this.purchases.addAll(purchasesList);
        BillingRepository billingRepository = this.repository;
        BillingClient playBillingClient = billingRepository.billingClient;
        // billingClient must be set before this runs; if it is null,
        // UninitializedPropertyAccessException is thrown.
        if (playBillingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        BillingResult result;
        result = playBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        int responseCode = result.getResponseCode();
        boolean z;
        // In the billing library, 0 is OK and -1 is SERVICE_DISCONNECTED. A disconnect starts a
        // reconnect. Both a disconnect and any other error fall back to processing only the
        // purchases gathered so far.
        if (responseCode != -1) {
            if (responseCode != 0) {
                Log.w("BillingRepository", "isSubscriptionSupported() error: " + result.getDebugMessage());
                z = false;
            } else {
                z = true;
            }
        } else {
            z = false;
            billingRepository.connectBilling();
        }
        if (z) {
            // The callback adds the subscriptions to the shared set and processes them all.
            billingRepository.queryPurchases("subs", new PurchaseListHandler(this.purchases, billingRepository));
        } else {
            billingRepository.processPurchases(this.purchases);
        }
        return Unit.INSTANCE;
    }
}
