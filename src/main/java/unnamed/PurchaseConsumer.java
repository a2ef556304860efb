/*
 * Consumer that casts each accepted object to billing client type a and hands it to the presenter.
 */
package unnamed;

import java.util.function.Consumer;

public final class PurchaseConsumer implements Consumer {
    public final BillingPresenter billingListener;

    public PurchaseConsumer(BillingPresenter billingListener) {
        this.billingListener = billingListener;
    }

    @Override
    public final void accept(Object obj) {
        // An object of any other type throws ClassCastException here.
        this.billingListener.handleBillingClient((com.android.billingclient.api.a) obj);
    }
}
