/*
 * Binder proxy bound to the client telemetry service interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class TelemetryServiceProxy extends BinderProxy2 {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
