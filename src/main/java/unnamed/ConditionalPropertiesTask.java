/*
 * Fetches conditional properties from the client's connected measurement service and hands the
 * result to a waiting thread through a shared AtomicReference. run fills the reference under that
 * reference's monitor and always calls notify on it, so a caller that waits on the same object
 * wakes once a value is present. A missing service or a RemoteException stores an empty list
 * instead of leaving the reference unset.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final SessionWindow client;
    public final AtomicReference resultHolder;
    public final String origin;
    public final String name;
    public final String appId;
    public final EventPayload callback;

    public ConditionalPropertiesTask(SessionWindow client, AtomicReference resultHolder, String origin, String name, String appId, EventPayload callback) {
        this.client = client;
        this.resultHolder = resultHolder;
        this.origin = origin;
        this.name = name;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The caller must hold this same monitor while waiting, and notify in the finally block
        // fires on every exit, including the early return when no service is connected.
        synchronized(this.resultHolder) {
            try {
                MeasurementService2 service = this.client.service;
                if (service == null) {
                    this.client.getLogger().error.log("(legacy) Failed to get conditional properties; not connected to service", ServiceLogger.sanitize(this.origin), this.name, this.appId);
                    this.resultHolder.set(Collections.emptyList());
                    return;
                }

                // A null or empty origin selects the query by name, app id and callback; any other
                // origin selects the origin-scoped query, which takes no callback.
                if (TextUtils.isEmpty(this.origin)) {
                    this.resultHolder.set(service.getConditionalProperties(this.name, this.appId, this.callback));
                } else {
                    this.resultHolder.set(service.getConditionalPropertiesForOrigin(this.origin, this.name, this.appId));
                }

                // The idle timeout is reset only after a remote call has succeeded.
                this.client.resetIdleTimeout();
            } catch (RemoteException e) {
                this.client.getLogger().error.log("(legacy) Failed to get conditional properties; remote exception", ServiceLogger.sanitize(this.origin), this.name, e);
                this.resultHolder.set(Collections.emptyList());
            } finally {
                this.resultHolder.notify();
            }

        }
    }
}
