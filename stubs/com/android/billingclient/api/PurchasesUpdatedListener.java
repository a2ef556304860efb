package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing), in
 * place of the served library, whose client needs the Play Store's billing service: told the
 * outcome of a purchase flow.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
