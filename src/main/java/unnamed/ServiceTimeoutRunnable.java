package unnamed;

import android.content.Intent;
import android.util.Log;

/**
 * Logs a warning that the service took too long to process an intent, then finishes it.
 */
public final class ServiceTimeoutRunnable implements Runnable {
  private static final String LOG_TAG = "EnhancedIntentService";

  public final BroadcastFinisher service;
  public final Intent intent;

  public ServiceTimeoutRunnable(BroadcastFinisher service, Intent intent) {
    this.service = service;
    this.intent = intent;
  }

  @Override
  public void run() {
    // A null action prints as "null" in the warning.
    String message =
        "Service took too long to process intent: "
            + intent.getAction()
            + " App may get closed.";
    Log.w(LOG_TAG, message);
    // finish runs unconditionally after the warning is logged.
    service.finish();
  }
}
