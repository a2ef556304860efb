package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Takes the in-app purchase list, records it, then queries subscriptions when they are supported,
 * or processes the purchases gathered so far.
 */
public final class PurchaseFilter extends Lambda implements ValueFunction {
    public final HashSet<Purchase> purchases;
    public final BillingRepository repository;

    public PurchaseFilter(HashSet<Purchase> hashSet, BillingRepository billingRepository) {
        super(1);
        this.purchases = hashSet;
        this.repository = billingRepository;
    }

    public final Object invoke(Object obj) {
        List<? extends Purchase> purchasesList = (List) obj;
        Intrinsics.f(purchasesList, "inappPurchases");
        ArrayList proInappPurchases = new ArrayList<>();
        // Only pro purchases are kept here, and they go only to the subscription callback.
        for (Object element : purchasesList) {
            if (BillingRepository.Skus.isProPurchased((Purchase) element)) {
                proInappPurchases.add(element);
            }
        }
        // All in-app purchases, not just pro ones, join the shared set that both later branches
        // use.
        this.purchases.addAll(purchasesList);
        BillingRepository billingRepository = this.repository;
        PlayBillingClient playBillingClient = billingRepository.billingClient;
        com.google.android.gms.internal.play_billing.m failureLog = null;
        com.google.android.gms.internal.play_billing.n successLog = null;
        // A null client never reaches the checks below; the call ends with an exception.
        if (playBillingClient == null) {
            Intrinsics.l("playStoreBillingClient");
            throw null;
        }
        BillingResult result;
        // When the client is not ready, result is fixed to b.m and reported through reportFailure
        // or reportSuccess, depending on whether its a is non-zero.
        if (!playBillingClient.isReady()) {
            result = com.android.billingclient.api.b.m;
            if (result.a != 0) {
                playBillingClient.reportFailure(2, 5, result);
            } else {
                playBillingClient.reportSuccess(5);
            }
        } else {
            BillingResult okResult = com.android.billingclient.api.b.a;
            // When ready, result is b.l or b.o, depending on subscriptionsSupported.
            if (playBillingClient.subscriptionsSupported) {
                result = com.android.billingclient.api.b.l;
            } else {
                result = com.android.billingclient.api.b.o;
            }
            // A non-zero a builds a failure payload. If building throws, failureLog stays null and
            // is still passed to logFailurePayload.
            if (result.a != 0) {
                int level = LogSettings.LEVEL;
                try {
                    FailureLogBuilder failureBuilder = com.google.android.gms.internal.play_billing.m.y();
                    ResultLogBuilder resultBuilder = com.google.android.gms.internal.play_billing.o.y();
                    resultBuilder.setResponseCode(result.a);
                    String debugMessage = result.b;
                    resultBuilder.ensureMutable();
                    com.google.android.gms.internal.play_billing.o.v((com.google.android.gms.internal.play_billing.o) resultBuilder.instance,
                            debugMessage);
                    resultBuilder.setReason(9);
                    failureBuilder.setResult(resultBuilder);
                    failureBuilder.setOperation(5);
                    LogMessageBuilder detailsBuilder = com.google.android.gms.internal.play_billing.t.v();
                    detailsBuilder.ensureMutable();
                    com.google.android.gms.internal.play_billing.t.u((com.google.android.gms.internal.play_billing.t) detailsBuilder.instance,
                            2);
                    com.google.android.gms.internal.play_billing.t details = (com.google.android.gms.internal.play_billing.t) detailsBuilder.build();
                    failureBuilder.ensureMutable();
                    com.google.android.gms.internal.play_billing.m.w((com.google.android.gms.internal.play_billing.m) failureBuilder.instance,
                            details);
                    failureLog = (com.google.android.gms.internal.play_billing.m) failureBuilder.build();
                } catch (Exception e) {
                    BillingLog.log("BillingLogger", "Unable to create logging payload", e);
                }
                playBillingClient.logFailurePayload(failureLog);
            } else {
                // The success branch behaves the same way: a payload that fails to build is logged
                // as null.
                int level = LogSettings.LEVEL;
                try {
                    LogMessageBuilder successBuilder = com.google.android.gms.internal.play_billing.n.x();
                    successBuilder.ensureMutable();
                    com.google.android.gms.internal.play_billing.n.w((com.google.android.gms.internal.play_billing.n) successBuilder.instance,
                            5);
                    LogMessageBuilder detailsBuilder = com.google.android.gms.internal.play_billing.t.v();
                    detailsBuilder.ensureMutable();
                    com.google.android.gms.internal.play_billing.t.u((com.google.android.gms.internal.play_billing.t) detailsBuilder.instance,
                            2);
                    com.google.android.gms.internal.play_billing.t details = (com.google.android.gms.internal.play_billing.t) detailsBuilder.build();
                    successBuilder.ensureMutable();
                    com.google.android.gms.internal.play_billing.n.u((com.google.android.gms.internal.play_billing.n) successBuilder.instance,
                            details);
                    successLog = (com.google.android.gms.internal.play_billing.n) successBuilder.build();
                } catch (Exception e) {
                    BillingLog.log("BillingLogger", "Unable to create logging payload", e);
                }
                playBillingClient.logSuccessPayload(successLog);
            }
        }
        // Only 0 leads to the subscription query. -1 reconnects billing and any other code logs a
        // warning, and in both cases the in-app set is processed.
        int responseCode = result.a;
        boolean z;
        if (responseCode != -1) {
            if (responseCode != 0) {
                Log.w("BillingRepository", "isSubscriptionSupported() error: " + result.b);
                z = false;
            } else {
                z = true;
            }
        } else {
            z = false;
            billingRepository.connectBilling();
        }
        if (z) {
            // The callback receives the shared set and the pro list; processPurchases is not
            // called in this branch.
            billingRepository.queryPurchases("subs", new SubsPurchasesCallback(this.purchases, billingRepository, proInappPurchases));
        } else {
            billingRepository.processPurchases(this.purchases);
        }
        return Unit.INSTANCE;
    }
}
