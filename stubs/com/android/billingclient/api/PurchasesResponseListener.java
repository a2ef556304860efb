package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient:billing), in
 * place of the served library, whose client needs the Play Store's billing service: receives the
 * purchases the store holds.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
