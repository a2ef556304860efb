package unnamed;

public final class BillingStub extends BillingSupport implements BillingService {
  // This constructor is not usable; it always throws.
  public BillingStub() {
    super(alwaysThrows());
  }

  /**
   * The int argument is ignored; only this constructor is usable.
   */
  public BillingStub(int i) {
    super(com.google.android.gms.internal.play_billing.r.t());
  }

  private static <T> T alwaysThrows() {
    throw null;
  }
}
