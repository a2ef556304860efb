/*
 * Routes Google API client connection events to a ConnectionCoordinator. A successful connection
 * submits a ConnectTask to the coordinator's auth client, and a suspension is ignored. A failure
 * either moves on to the next connection attempt or is handed to the coordinator, and either path
 * runs while holding the coordinator's lock.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.Lock;

public final class GoogleApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final ConnectionCoordinator owner;

    public GoogleApiConnectionCallbacks(ConnectionCoordinator coordinator) {
        this.owner = coordinator;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        ConnectionCoordinator coordinator = this.owner;
        Checks.notNull(coordinator.settings);
        AuthClient authClient = coordinator.authClient;
        Checks.notNull(authClient);
        authClient.submit(new ConnectTask(coordinator));
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Lock lock = this.owner.lock;
        Lock lock2 = this.owner.lock;
        lock.lock();
        boolean z = false;
        try {
            // A retry happens only when retrying is enabled and l0() is false on the result;
            // otherwise the failure goes to handleFailure.
            if (this.owner.retryEnabled && !connectionResult.l0()) {
                z = true;
            }
            if (z) {
                ConnectionCoordinator coordinator = this.owner;
                // clearPending runs before connectNext, and both run while the lock is still held.
                coordinator.clearPending();
                coordinator.connectNext();
            } else {
                this.owner.handleFailure(connectionResult);
            }
        } finally {
            lock2.unlock();
        }
    }
}
