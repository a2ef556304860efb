/*
 * Adapts a purchase-update listener to a Consumer: each accepted object is cast to
 * com.android.billingclient.api.a and forwarded with null as the second argument.
 */
package unnamed;

import java.util.function.Consumer;

public final class PurchaseConsumer2 implements Consumer {
    public final PurchaseUpdateListener listener;

    public PurchaseConsumer2(PurchaseUpdateListener purchaseUpdateListener) {
        this.listener = purchaseUpdateListener;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.listener.onPurchasesUpdated((com.android.billingclient.api.a) obj, null);
    }
}
