/*
 * Client engine that keeps its connection status in a swappable state object and forwards connect,
 * disconnect, request and callback events to it. A shared lock guards state changes. Callback
 * entry points take the lock themselves, while methods marked GuardedBy expect the caller to hold
 * it. Threads wait on a condition made from that lock until the state leaves its connecting phase.
 * setFailureResult stores a failure, resets to a disconnected state and wakes those threads.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class GoogleApiClientImpl implements ApiClientEngine, ConnectionListener {
    public final Context context;
    public final Condition stateChanged;
    public final ResultSink resultSink;
    public final Map clientMap;
    public final AvailabilityCheckerBase clientSettings;
    public final ApiClientOwner lifecycle;
    public final StateHandler handler;
    public final Map apiClients;
    public final com.google.android.gms.common.api.a.a_2 apiKey;
    @NotOnlyInitialized
    public volatile ConnectionState state;
    public final ClientConfig clientFlags;
    public final HashMap pendingResults = new HashMap<>();
    public final Lock lock;
    public int pendingCount;
    /**
     * Set only by setFailureResult, and read by blockingConnect when the wait ends in a state that
     * is not connected.
     */
    public ConnectionResult failureResult = null;

    public GoogleApiClientImpl(Context context, ApiClientOwner owner, Lock lock, Looper looper, AvailabilityChecker availabilityChecker, Map clientMap, ClientConfig clientConfig, Map apiClients, com.google.android.gms.common.api.a.a_2 apiKey, ArrayList callbacksList, ResultSink resultSink) {
        this.context = context;
        this.lock = lock;
        this.clientSettings = availabilityChecker;
        this.clientMap = clientMap;
        this.clientFlags = clientConfig;
        this.apiClients = apiClients;
        this.apiKey = apiKey;
        this.lifecycle = owner;
        this.resultSink = resultSink;
        int size = callbacksList.size();
        // Each callback object is pointed at this engine before any state exists, so the list must
        // hold only ClientCallbacks.
        for (int i = 0; i < size; i++) {
            ((ClientCallbacks) callbacksList.get(i)).engine = this;
        }
        this.handler = new StateHandler(this, looper);
        this.stateChanged = lock.newCondition();
        this.state = new DisconnectedState(this);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Lock lock = this.lock;
        lock.lock();
        try {
            this.state.handleConnected(bundle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    @GuardedBy("lock")
    public final ConnectionResult blockingConnect() {
        connect();
        // Condition.await releases the lock while waiting, so the caller must hold it. The loop
        // rechecks after each wakeup because the state can still be connecting.
        while (this.state instanceof ConnectionClient) {
            try {
                this.stateChanged.await();
            } catch (InterruptedException interrupted) {
                // The interrupt flag is restored before returning code 15, so callers up the stack
                // can still see the interrupt.
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        if (this.state instanceof ConnectedState) {
            return ConnectionResult.SUCCESS;
        }
        ConnectionResult connectionResult = this.failureResult;
        // A disconnected end with no stored failure yields code 13.
        return connectionResult != null ? connectionResult : new ConnectionResult(13, null);
    }

    @Override
    public final void onResume() {
    }

    @Override
    @GuardedBy("lock")
    public final void connect() {
        this.state.startConnecting();
    }

    @Override
    @GuardedBy("lock")
    public final void clearPending() {
        // Pending results are dropped only when the state's disconnect returns true.
        if (this.state.disconnect()) {
            this.pendingResults.clear();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        printWriter.append(prefix).append("mState=").println(this.state);
        // Each API is printed by its c field. Its client, looked up in clientMap by the API's b
        // field, then dumps itself with the prefix indented two more spaces.
        for (Object key : this.apiClients.keySet()) {
            String valueOf = String.valueOf(prefix);
            com.google.android.gms.common.api.a api = (com.google.android.gms.common.api.a) key;
            printWriter.append(prefix).append(api.c).println(":");
            com.google.android.gms.common.api.a.e client = (com.google.android.gms.common.api.a.e) this.clientMap.get(api.b);
            Checks.checkNotNull(client);
            client.k(valueOf.concat("  "), printWriter);
        }
    }

    @Override
    public final boolean isConnected() {
        return this.state instanceof ConnectedState;
    }

    @Override
    public final boolean canReconnect(ApiOperation operation) {
        return false;
    }

    @Override
    @GuardedBy("lock")
    public final com.google.android.gms.common.api.internal.a submitRequest(com.google.android.gms.common.api.internal.a request) {
        // request.i() is called before the current state decides, through enqueue, what to return
        // for the request.
        request.i();
        return this.state.enqueue(request);
    }

    public final void setFailureResult(ConnectionResult connectionResult) {
        Lock lock = this.lock;
        lock.lock();
        try {
            this.failureResult = connectionResult;
            this.state = new DisconnectedState(this);
            // The new state's begin runs before signalAll, so woken waiters see a settled
            // disconnected state and read this failure.
            this.state.begin();
            this.stateChanged.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public final void postCallback(StateTask task) {
        StateHandler stateHandler = this.handler;
        // The task is queued as message 1 on the handler built with the looper given at
        // construction.
        stateHandler.sendMessage(stateHandler.obtainMessage(1, task));
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Lock lock = this.lock;
        lock.lock();
        try {
            this.state.handleSuspended(cause);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onClientFailed(ConnectionResult connectionResult, com.google.android.gms.common.api.a api, boolean optional) {
        Lock lock = this.lock;
        lock.lock();
        try {
            this.state.handleFailure(connectionResult, api, optional);
        } finally {
            lock.unlock();
        }
    }
}
