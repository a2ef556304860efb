/*
 * Client-side Binder proxy for a remote billing-override service, whose interface descriptor is
 * passed to the base class. Each sendOverride call packs two strings and a callback binder into a
 * parcel and sends them to the service as transaction 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BillingOverrideServiceProxy
extends AidlProxy
implements BillingOverrideService {
    public BillingOverrideServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
    }

    @Override
    public final void sendOverride(String first, String second, OverrideCallback callback) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        int flags = TransactionFlags.NONE;
        parcel.writeStrongBinder(callback);
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY and no reply parcel is given, so the call returns
            // without waiting for the service. The finally block recycles the request parcel even
            // when transact throws.
            this.remote.transact(1, parcel, null, 1);
        }
        finally {
            parcel.recycle();
        }
    }
}
