/*
 * Runnable that hands default event parameters and a callback to the measurement service held by
 * the client, logging instead of throwing when it cannot.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class DefaultParamsSender implements Runnable {
    public final MeasurementServiceClient client;
    public final Bundle params;
    public final ServiceCallback callback;

    public DefaultParamsSender(MeasurementServiceClient client, Bundle bundle, ServiceCallback serviceCallback) {
        this.client = client;
        this.params = bundle;
        this.callback = serviceCallback;
    }

    @Override
    public final void run() {
        // The service is read once, so the null check and the call use the same reference.
        MeasurementService service = this.client.service;
        if (service == null) {
            this.client.logger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            service.setDefaultEventParameters(this.params, this.callback);
        } catch (RemoteException e) {
            this.client.logger().error.logWithArg(e, "Failed to send default event parameters to service");
        }
    }
}
