/*
 * Configures a Google Play services client for the clearcut logger service. It supplies
 * GmsServiceClient with the service descriptor, the start action and the minimum service APK
 * version, and it turns the connected IBinder into a service interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClearcutClient extends GmsServiceClient {

    public ClearcutClient(Context context, Looper looper, GmsClientSettings clientSettings, com.google.android.gms.common.api.c.b connectedListener, com.google.android.gms.common.api.c.c_2 failedListener) {
        // Passes 40 to the base client together with the settings and the two listeners.
        super(context, looper, 40, clientSettings, connectedListener, failedListener);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // With no binder there is nothing to wrap, so null is returned.
        if (binder == null) {
            return null;
        } else {
            // queryLocalInterface hands back a same-process implementation directly; otherwise the
            // remote binder is wrapped in a ClearcutLoggerStub.
            IInterface service = binder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
            if (service instanceof ClearcutService) {
                return (ClearcutService)service;
            } else {
                IInterface stub = new ClearcutLoggerStub(binder);
                return (IInterface)stub;
            }
        }
    }
}
