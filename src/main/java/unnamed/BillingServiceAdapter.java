/*
 * Binds BillingSupport to the value from z.u() and marks it Duplicable.
 */
package unnamed;

public final class BillingServiceAdapter
extends BillingSupport
implements Duplicable {

    public BillingServiceAdapter() {
        super(com.google.android.gms.internal.play_billing.z.u());
    }
}
