/*
 * Sends one event, tagged with a package name, to the host's remote service, and passes the
 * outcome to a callback on every exit. The callback receives the reply bytes on success. It
 * receives null when no service is bound or the remote call fails, and each of those cases also
 * logs a warning.
 */
package unnamed;

import android.os.RemoteException;

public final class EventDispatchTask
implements Runnable {
    public final SessionWindow host;
    public final AppEvent params;
    public final String packageName;
    public final ResultCallback listener;

    public EventDispatchTask(SessionWindow host, AppEvent params, String packageName, ResultCallback listener) {
        this.host = host;
        this.params = params;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ResultCallback listener = this.listener;
        SessionWindow sessionWindow = this.host;
        // result stays null unless send returns, so every failure path delivers null.
        byte[] result = null;
        try {
            RemoteService remoteService = sessionWindow.service;
            if (remoteService == null) {
                sessionWindow.getLogger().warnings.log("Discarding data. Failed to send event to service to bundle");
                // Returning here still runs the finally block, so the listener receives null
                // instead of nothing.
                return;
            }
            result = remoteService.send(this.params, this.packageName);
            // onSent is reached only after send returns. A RemoteException skips it.
            sessionWindow.onSent();
        }
        catch (RemoteException remoteException) {
            sessionWindow.getLogger().warnings.logWithCause(remoteException, "Failed to send event to the service to bundle");
        }
        finally {
            // Runs on every exit. An unchecked exception is rethrown after delivery.
            sessionWindow.getCallbacks().deliver(listener, result);
        }
    }
}
