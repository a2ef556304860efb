/*
 * Feeds one side's connection events into a DualApiClient's shared state. Each callback takes the
 * client's lock, updates localResult, connectionHint or suspended, and then hands over to
 * evaluateConnection, handleSuspension or the parent while it still holds the lock. Every method
 * reads data as a DualApiClient, so any decision taken in evaluateConnection sees the field just
 * changed together with the other fields.
 */
package unnamed;

import android.os.Bundle;

/**
 * Connection callbacks of a client that joins a local and a remote Play-services connection
 * (inlined library code; it needs hidden Play-services internals, so it stays out of the build).
 */
public final class DualApiClientCallbacks implements ApiClientCallbacks {
    /**
     * Held as Object because the two constructors take different types; each callback casts it
     * back on every call.
     */
    public final Object data;

    public DualApiClientCallbacks(ConnectionHelper connectionHelper) {
        this.data = connectionHelper;
    }

    public DualApiClientCallbacks(DualApiClient dualApiClient) {
        this.data = dualApiClient;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Object obj = this.data;
        ((DualApiClient) obj).lock.lock();
        try {
            ((DualApiClient) obj).localResult = connectionResult;
            // The lock is still held here, so the stored failure and its evaluation cannot
            // interleave with onConnected or onConnectionSuspended running on another thread.
            DualApiClient.evaluateConnection((DualApiClient) obj);
        } finally {
            ((DualApiClient) obj).lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Object obj = this.data;
        ((DualApiClient) obj).lock.lock();
        try {
            DualApiClient dualApiClient = (DualApiClient) obj;
            Bundle bundle2 = dualApiClient.connectionHint;
            // The first hint is stored as is; later hints are merged into it, and a null hint adds
            // nothing.
            if (bundle2 == null) {
                dualApiClient.connectionHint = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            ((DualApiClient) obj).localResult = ConnectionResult.e;
            // The hint is merged before localResult is set, and both happen before
            // evaluateConnection runs, so the evaluation already finds the combined hint.
            DualApiClient.evaluateConnection((DualApiClient) obj);
        } finally {
            ((DualApiClient) obj).lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i, boolean z) {
        Object obj = this.data;
        DualApiClient dualApiClient = (DualApiClient) obj;
        // The lock is read once into this local and released through it in finally, so the same
        // lock object is unlocked on the early return too.
        dualApiClient.lock.lock();
        try {
            DualApiClient dualApiClient2 = (DualApiClient) obj;
            // When already suspended, or when there is no successful remote result, the suspended
            // flag is cleared and the suspension goes to the shared handler. Otherwise the
            // suspended flag is set and the suspension goes straight to the parent.
            if (dualApiClient2.suspended || dualApiClient2.remoteResult == null || !dualApiClient2.remoteResult.m0()) {
                ((DualApiClient) obj).suspended = false;
                // Trace with the remote test passing: the first suspension sets suspended and goes
                // to the parent; the next one finds it set, clears it and goes to
                // handleSuspension; a third goes to the parent again.
                DualApiClient.handleSuspension((DualApiClient) obj, i, z);
                return;
            }
            ((DualApiClient) obj).suspended = true;
            ((DualApiClient) obj).parent.onConnectionSuspended(i);
        } finally {
            dualApiClient.lock.unlock();
        }
    }

}
