package unnamed;

public final class BillingHolder {

    /**
     * Created once at class initialization and shared by all users.
     */
    public static final com.google.android.gms.internal.play_billing.e SHARED = new com.google.android.gms.internal.play_billing.e();

    static {
        // Reading the field makes the registry class initialize together with this one.
        BillingRegistry registry = BillingRegistry.DEFAULT;
    }
}
