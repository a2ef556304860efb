/*
 * BillingService implementation whose int constructor ignores its argument and hands
 * BillingSupport the result of a play_billing helper call.
 */
package unnamed;

public final class BillingStub2 extends BillingSupport implements BillingService {
    public BillingStub2() {
        super(null);
        throw null;
    }

    public BillingStub2(int ignored) {
        super(com.google.android.gms.internal.play_billing.t.t());
    }
}
