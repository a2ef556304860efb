/*
 * Holds an AppSettings reference, the DefaultValues scheduler helper and a maximum of
 * Integer.MAX_VALUE attempts.
 */
package unnamed;

public final class DefaultRetryPolicy {
  public final AppSettings listener;
  public final SchedulerHelper defaults = DefaultValues.INSTANCE;
  public final int maxAttempts = Integer.MAX_VALUE;

  public DefaultRetryPolicy(AppSettings listener) {
    this.listener = listener;
  }
}
