/*
 * Pending status result that, when executed, writes a callback wrapping itself into a parcel and
 * sends transaction code 1 to the bound service one-way, with no reply parcel. The parcel is
 * recycled in finally, even if transact throws RemoteException.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceCallTask extends StatusPendingResult {
    public ServiceCallTask(com.google.android.gms.common.api.c apiClient) {
        super(apiClient, 1);
    }

    @Override
    public final void execute(com.google.android.gms.common.api.a.e client) throws RemoteException {
        ClientProxy clientProxy = (ClientProxy) ((ClientHolder) client).getService();
        WrappedStateHolder callback = new WrappedStateHolder(this);
        Parcel obtainParcel = clientProxy.obtainParcel();
        ParcelUtils.writeCallback(obtainParcel, callback);
        try {
            clientProxy.binder.transact(1, obtainParcel, null, 1);
        } finally {
            obtainParcel.recycle();
        }
    }
}
