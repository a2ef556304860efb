/*
 * Binder proxy for the ICertData interface descriptor. Each call sends the request built by
 * obtainData with a method code, 1 for the wrapped bytes and 2 for the hash code, then reads one
 * value from the reply and recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertificateDataProxy extends BinderProxyBase implements CertData {
    public CertificateDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override // unnamed.CertData
    public final int getHashCode() throws RemoteException {
        Parcel parcel = transact(obtainData(), 2);
        int readInt = parcel.readInt();
        // Recycle only after readInt, since the value has to be read out before the reply parcel
        // is released.
        parcel.recycle();
        return readInt;
    }

    @Override // unnamed.CertData
    public final WrappedObject getBytesWrapped() throws RemoteException {
        Parcel parcel = transact(obtainData(), 1);
        WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }
}
