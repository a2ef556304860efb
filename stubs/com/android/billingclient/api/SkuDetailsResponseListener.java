package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's SkuDetailsResponseListener (com.android.billingclient:billing), in
 * place of the served library, whose client needs the Play Store's billing service: receives the
 * details of the products asked for.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
