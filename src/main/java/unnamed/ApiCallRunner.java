/*
 * Runs one wrapped call object against the client of a ClientConnection and routes its failures
 * back to that same object as Status values. doExecute passes the connection's client to the
 * call's k method. A RemoteException becomes status code 8, and any RuntimeException goes through
 * onException as status code 10. setResult registers the call in a TaskRegistry and attaches a
 * CallCompletionListener.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

/**
 * Runs a wrapped api call and reports failures to it.
 */
public final class ApiCallRunner extends QueuedApiCall {
    /** The client that represents the api call. */
    public final com.google.android.gms.common.api.internal.a client;

    /**
     * @param client The client that represents the api call that should be executed.
     */
    public ApiCallRunner(int method, com.google.android.gms.common.api.internal.a client) {
        super(method);
        this.client = client;
    }

    @Override
    public void doExecute(ClientConnection transport)
            throws DeadObjectException {
        try {
            com.google.android.gms.common.api.internal.a client = this.client;
            com.google.android.gms.common.api.a.e apiClient = (com.google.android.gms.common.api.a.e) transport.client;
            client.getClass();
            // DeadObjectException extends RemoteException, so its catch must come first. It is the
            // only failure that is rethrown, which lets the caller see it; other remote errors
            // stop here.
            try {
                client.k((com.google.android.gms.common.api.a.e) apiClient);
            } catch (DeadObjectException e) {
                client.l(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e) {
                client.l(new Status(8, e.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            onException(e);
        }
    }

    @Override
    public void onException(RuntimeException e) {
        // The message pairs the exception's simple class name with its message. For example, an
        // IllegalArgumentException with message "bad" becomes "IllegalArgumentException: bad".
        Status status = new Status(10, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage(), null, null);
        // An IllegalStateException thrown while handing over the status is only logged, so that
        // exception does not escape this method.
        try {
            this.client.l(status);
        } catch (IllegalStateException e2) {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public void onFailure(Status status) {
        try {
            this.client.l(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public void setResult(TaskRegistry registry, boolean cancelled) {
        com.google.android.gms.common.api.internal.a call = this.client;
        Boolean value = cancelled;
        registry.pendingCalls.put(call, value);
        CallCompletionListener listener = new CallCompletionListener(registry, call);
        call.getClass();
        // Checking e() and adding the listener both happen while holding call.a's monitor. When
        // e() is already true, the listener runs at once instead of being queued.
        synchronized (call.a) {
            if (call.e()) {
                listener.notifyComplete();
            } else {
                call.e.add(listener);
            }
        }
    }
}
