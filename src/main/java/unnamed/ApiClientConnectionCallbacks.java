/*
 * Connects a GoogleApiClientImpl to the ApiConnectionListener events; most events are no-ops, and
 * the real work is in suspension, disconnect and call enqueueing. enqueueApiCall records the call
 * with the host's result tracker, then looks up the API client registered for the call's key. It
 * then either runs the call on that client or fails it at once with a status. Both a suspension
 * and a disconnect clear the client's failure result. A suspension also forwards its cause code to
 * the result sink.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ApiClientConnectionCallbacks implements ApiConnectionListener {
    public final GoogleApiClientImpl client;

    public ApiClientConnectionCallbacks(GoogleApiClientImpl googleApiClientImpl) {
        this.client = googleApiClientImpl;
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.client.setFailureResult(null);
        this.client.resultSink.notifySuspended(i, false);
    }

    @Override
    public final void onConnecting() {
    }

    @Override
    public final void onRequestAdded(ConnectionResult connectionResult, com.google.android.gms.common.api.a api, boolean z) {
    }

    @Override
    public final void onConnectionAborted() {
    }

    @Override
    public final boolean disconnect() {
        // Dereferencing lifecycle makes a null host fail here with NullPointerException, before
        // the failure result is cleared.
        this.client.lifecycle.getClass();
        this.client.setFailureResult(null);
        return true;
    }

    @Override
    public final com.google.android.gms.common.api.internal.a enqueueApiCall(com.google.android.gms.common.api.internal.a apiCall) {
        ResultTracker tracker = this.client.lifecycle.resultTracker;
        // The call is added to the tracker before it runs, so a call that is failed below with a
        // status is still in the tracked results.
        tracker.results.add(apiCall);
        apiCall.g.set(tracker.callback);
        GoogleApiClientImpl googleApiClientImpl = this.client;
        try {
            ApiClientHost host = googleApiClientImpl.lifecycle;
            com.google.android.gms.common.api.a.f clientKey = apiCall.n;
            com.google.android.gms.common.api.a.e apiClient = (com.google.android.gms.common.api.a.e) host.clients.get(clientKey);
            // A call whose key was not among the host's requested clients throws here instead of
            // running.
            Preconditions.checkNotNull(apiClient, "Appropriate Api was not requested.");
            // The call runs when apiClient.b() is true or when no pending result exists for its
            // key; otherwise it is failed at once with status code 17.
            if (apiClient.b() || !googleApiClientImpl.pendingResults.containsKey(clientKey)) {
                try {
                    apiCall.k(apiClient);
                } catch (DeadObjectException e) {
                    // The call is failed with status 8 and the exception is rethrown, so the outer
                    // catch can post a DeadObjectCallback; other RemoteExceptions only fail the
                    // call.
                    apiCall.l(new Status(8, e.getLocalizedMessage(), null, null));
                    throw e;
                } catch (RemoteException e2) {
                    apiCall.l(new Status(8, e2.getLocalizedMessage(), null, null));
                }
            } else {
                apiCall.l(new Status(17, null, null, null));
            }
        } catch (DeadObjectException e3) {
            googleApiClientImpl.postCallback(new DeadObjectCallback(this, this));
        }
        return apiCall;
    }
}
