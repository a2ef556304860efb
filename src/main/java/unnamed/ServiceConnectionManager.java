/*
 * Shares one service binding for each service config among many connections, with every step done
 * under the lock of the status map. Binding adds a connection to its config's status: a new status
 * starts a bind, state 1 replays the existing connection at once, and state 2 binds again.
 * Unbinding removes the connection, and when the last one leaves, a delayed handler message for
 * that config is queued; a new bind before it fires cancels it. Each connection may be bound only
 * once per config, and may be unbound only after it was bound.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Looper;
import android.os.Message;

import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager extends ServiceConnectionSupervisor {
    @GuardedBy("connectionStatus")
    public final HashMap connectionStatuses = new HashMap();
    public final Context applicationContext;
    public volatile MainLooperHandler handler;
    public final ConnectionTracker availability;
    /**
     * 5000 ms pass before the handler acts on a config whose last connection has left.
     */
    public final long unbindDelayMs;
    public final long maxPendingRetryMs;
    /**
     * Fallback used when bindService is given no executor; it starts as null.
     */
    public volatile Executor executor;

    public ServiceConnectionManager(Context context, Looper looper) {
        ConnectionHandlerCallback callback = new ConnectionHandlerCallback(this);
        // Keeps the application context so that a shorter-lived context passed in is not held.
        this.applicationContext = context.getApplicationContext();
        MainLooperHandler mainLooperHandler = new MainLooperHandler(looper, callback);
        this.handler = mainLooperHandler;
        this.availability = ConnectionTracker.getInstance();
        this.unbindDelayMs = 5000L;
        this.maxPendingRetryMs = 300000L;
        this.executor = null;
    }

    @Override
    public final void unbindService(ServiceConfig config, ServiceConnection connection) {
        // Locks the map so that a bind and an unbind for the same config cannot interleave.
        synchronized (connectionStatuses) {
            ConnectionStatus status = (ConnectionStatus) connectionStatuses.get(config);
            if (status == null) {
                // Unbinding a config that was never bound, or a connection that is not in it,
                // throws instead of being ignored.
                throw new IllegalStateException("Nonexistent connection status for service config: " + config.toString());
            }
            if (!status.connections.containsKey(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + config.toString());
            }
            status.connections.remove(connection);
            if (status.connections.isEmpty()) {
                // Message what 0 with the config as its object; bindService removes that same
                // pair, so a rebind within 5000 ms keeps the existing binding.
                Message message = handler.obtainMessage(0, config);
                handler.sendMessageDelayed(message, unbindDelayMs);
            }
        }
    }

    @Override
    public final boolean bindService(ServiceConfig config, ServiceConnection connection, String caller, Executor executor) {
        boolean bound;
        synchronized (connectionStatuses) {
            ConnectionStatus status = (ConnectionStatus) connectionStatuses.get(config);
            if (executor == null) {
                executor = this.executor;
            }
            if (status == null) {
                status = new ConnectionStatus(this, config);
                status.connections.put(connection, connection);
                status.bind(caller, executor);
                connectionStatuses.put(config, status);
            } else {
                // Cancels any pending delayed message for this config, since a connection is
                // joining again.
                handler.removeMessages(0, config);
                if (status.connections.containsKey(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + config.toString());
                }
                status.connections.put(connection, connection);
                int state = status.state;
                // State 1 hands the stored component name and binder to the new connection right
                // away; state 2 starts a bind again; any other state only registers the
                // connection.
                if (state == 1) {
                    connection.onServiceConnected(status.componentName, status.binder);
                } else if (state == 2) {
                    status.bind(caller, executor);
                }
            }
            // Returns the bound flag read while the lock is held, for new and existing statuses
            // alike.
            bound = status.bound;
        }
        return bound;
    }
}
