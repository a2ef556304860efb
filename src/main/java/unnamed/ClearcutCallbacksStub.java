/*
 * Receives Binder calls for the clearcut logger callbacks descriptor, reads each call's arguments
 * from the Parcel and dispatches on the transaction code. Only code 1 delivers a result: its
 * Status is set on the result holder, which needs this object's runtime type to be a
 * ClearcutResultCallback. Codes 2 to 9 read their arguments and then throw
 * UnsupportedOperationException. Unknown codes are reported as not handled.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class ClearcutCallbacksStub extends Binder implements IInterface {
    public ClearcutCallbacksStub() {
        // Registering the descriptor makes getInterfaceDescriptor return it, which the
        // enforceInterface check in onTransact compares against the caller's token.
        attachInterface(this, "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // 16777215 is 0x00FFFFFF, the last code available to user transactions, so higher codes
        // are system transactions left to Binder's default handling.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the caller wrote a different interface token, so
            // mismatched calls never reach the switch.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Every code, including unknown ones, passes through this cast, so the runtime type must
        // implement ClearcutCallback or the call fails with ClassCastException.
        ClearcutCallback clearcutCallback = (ClearcutCallback) this;
        switch (code) {
            case 1:
                // Arguments are read in the order the caller wrote them, Status first.
                Status status1 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ((ClearcutResultCallback) clearcutCallback).resultHolder.setResult(status1);
                // Returning true tells Binder the transaction was handled.
                return true;
            case 2:
                Status status2 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                // Codes 2 to 9 read their arguments in order and then throw
                // UnsupportedOperationException instead of returning.
                throw new UnsupportedOperationException();
            case 3:
                Status status3 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                data.readLong();
                throw new UnsupportedOperationException();
            case 4:
                Status status4 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                throw new UnsupportedOperationException();
            case 5:
                Status status5 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                data.readLong();
                throw new UnsupportedOperationException();
            case 6:
                Status status6 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                LogEventProducer[] producers = (LogEventProducer[]) data.createTypedArray(LogEventProducer.CREATOR);
                throw new UnsupportedOperationException();
            case 7:
                DataHolder dataHolder = (DataHolder) ParcelUtils.readParcelable(data, DataHolder.CREATOR);
                throw new UnsupportedOperationException();
            case 8:
                Status status7 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ClearcutExtension clearcutExtension = (ClearcutExtension) ParcelUtils.readParcelable(data, ClearcutExtension.CREATOR);
                throw new UnsupportedOperationException();
            case 9:
                Status status8 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                ClearcutExtension clearcutExtension2 = (ClearcutExtension) ParcelUtils.readParcelable(data, ClearcutExtension.CREATOR);
                throw new UnsupportedOperationException();
            // Returning false reports the code as not handled, which is also reached when a code
            // above the user range was not handled by Binder.
            default:
                return false;
        }
    }
}
