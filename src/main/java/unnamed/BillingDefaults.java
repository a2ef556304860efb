/*
 * Builds a BillingSupport whose constructor argument comes from a single static factory call.
 */
package unnamed;

public final class BillingDefaults extends BillingSupport implements Duplicable {
    public BillingDefaults() {
        super(com.google.android.gms.internal.play_billing.x.t());
    }
}
