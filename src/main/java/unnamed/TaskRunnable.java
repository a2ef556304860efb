/*
 * Runnable holding a kind tag and two arguments, with one constructor for each kind. Kind 0 logs a
 * fixed billing result on the client and passes it to the listener. Kind 1 reports the current
 * screen from a session request to the window's measurement service.
 */
package unnamed;

import android.os.RemoteException;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable(BillingClientWrapper billingClient, BillingResultListener listener) {
        this.kind = 0;
        this.firstArg = billingClient;
        this.secondArg = listener;
    }

    public TaskRunnable(SessionWindow sessionWindow, SessionRequest sessionRequest) {
        this.kind = 1;
        this.secondArg = sessionWindow;
        // The order is reversed here: the window goes into secondArg and the request into
        // firstArg, and run reads them back the same way.
        this.firstArg = sessionRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (kind) {
            case 0:
                BillingClientWrapper billingClient = (BillingClientWrapper) first;
                final BillingResultListener listener = (BillingResultListener) second;
                billingClient.getClass();
                // The same result object is first logged with the client and then handed to the
                // listener.
                final com.android.billingclient.api.a result = com.android.billingclient.api.b.n;
                billingClient.logResult(24, 3, result);
                listener.onResult(result);
                return;
            default:
                SessionWindow sessionWindow = (SessionWindow) second;
                MeasurementService service = sessionWindow.service;
                // Without a bound service, the screen update is dropped after an error log.
                if (service == null) {
                    sessionWindow.getLogger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A null request still sends an update, with id 0 and a null name and class.
                    if (((SessionRequest) first) == null) {
                        service.setCurrentScreen(0L, null, null, ((SessionWindow) second).getContext().getPackageName());
                    } else {
                        service.setCurrentScreen(((SessionRequest) first).id, ((SessionRequest) first).name, ((SessionRequest) first).className, ((SessionWindow) second).getContext().getPackageName());
                    }
                    ((SessionWindow) second).onServiceCallSent();
                    return;
                } catch (RemoteException e) {
                    sessionWindow.getLogger().error.logWithCause(e, "Failed to send current screen to the service");
                    return;
                }
        }
    }
}
