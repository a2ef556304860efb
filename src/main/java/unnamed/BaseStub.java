/*
 * Base for a Binder that is its own IInterface. The constructor registers it under a descriptor,
 * and asBinder returns it. onTransact checks the interface token for app-range codes and then
 * hands each transaction to handleTransaction, which subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {

    public BaseStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xffffff are system transactions handled by Binder itself
        if (code <= 0xffffff) {
            // Reads the interface token the caller wrote first in the parcel; Parcel throws if it
            // does not match this stub's descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        if (this.handleTransaction(code, data)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean handleTransaction(int code, Parcel data) {
        throw null;
    }
}
