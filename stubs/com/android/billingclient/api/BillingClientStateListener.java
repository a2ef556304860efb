package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient:billing), in
 * place of the served library, whose client needs the Play Store's billing service: told when the
 * connection is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
