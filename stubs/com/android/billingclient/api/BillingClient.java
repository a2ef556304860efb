package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (com.android.billingclient:billing), in place of the
 * served library, whose client needs the Play Store's billing service. There is no store here: the
 * products and their prices come from the small data below, the store holds no purchases unless a
 * test places one, and a purchase flow cannot be paid, so none completes. Answers reach the
 * listeners on the main thread.
 */
public final class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** Product id, type, price. */
    private static final String[][] PRODUCTS = {
            {"com.mellabex.costtrack.pro", SkuType.INAPP, "$4.99"},
            {"com.mellabex.costtrack.pro.12m_v3", SkuType.SUBS, "$9.99"},
            {"com.mellabex.costtrack.pro.1m_v3", SkuType.SUBS, "$1.49"},
            // the subscription ids the settings hold until remote config names others
            {"com.example.budget.pro.12m_v3", SkuType.SUBS, "$9.99"},
            {"com.example.budget.pro.1m_v3", SkuType.SUBS, "$1.49"},
    };

    /** The purchases the store holds: only those a test's own call placed. */
    private static final List<Purchase> HELD = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient() {
    }

    /**
     * The context is ignored here; Play Billing's client binds to the Play Store's billing service
     * through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** A test's own purchase, which the store holds from then on. */
    public static void placePurchase(Purchase purchase) {
        // Held purchases are shared by every client in the process, and nothing here removes them.
        HELD.add(purchase);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always answers OK and never reports a disconnect, unlike Play Billing, where setup can
        // fail and onBillingServiceDisconnected is called.
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(ok());
        });
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return notConnected();
        }
        return FeatureType.SUBSCRIPTIONS.equals(feature)
                ? ok() : result(BillingResponseCode.BILLING_UNAVAILABLE, "Unknown feature " + feature);
    }

    /** The details of the asked-for products of the asked-for type that the store offers. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(notConnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String[] product : PRODUCTS) {
            if (product[1].equals(params.getSkuType()) && params.getSkusList().contains(product[0])) {
                try {
                    details.add(new SkuDetails(new JSONObject().put("productId", product[0])
                            .put("type", product[1]).put("price", product[2]).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok(), details));
    }

    /** The held purchases of products of the type; none while not connected. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : ready ? HELD : Collections.<Purchase>emptyList()) {
            for (String[] product : PRODUCTS) {
                if (product[1].equals(skuType) && purchase.getSkus().contains(product[0])) {
                    purchases.add(purchase);
                }
            }
        }
        BillingResult result = ready ? ok() : notConnected();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    /** Nothing can be paid here, so the flow does not start and no purchase completes. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails product = params.getSkuDetails();
        return result(BillingResponseCode.BILLING_UNAVAILABLE,
                "No store to pay for " + (product != null ? product.getSku() : "nothing") + " on this device");
    }

    /** Nothing was paid here, so there is no purchase to acknowledge. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with token " + params.getPurchaseToken())));
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            // Kept but never told anything here, since no purchase flow completes.
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build() does not require it, unlike Play Billing, whose build() throws
         * unless pending purchases are enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient();
        }
    }
}
