/*
 * Binder callback stub that answers transaction code 1 by reading an int status code, checking
 * that no data remains, wrapping the code in a Status and giving it to the pending result held in
 * state; every other code returns false so it is not handled here.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class CommonCallbacksStub extends CallbackStubBase {
    public CommonCallbacksStub() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            int readInt = data.readInt();
            ParcelUtils.enforceNoDataAvail(data);
            // The cast requires this object to be a WrappedStateHolder; otherwise a
            // ClassCastException is thrown.
            WrappedStateHolder holder = (WrappedStateHolder) this;
            Status status = new Status(readInt, null, null, null);
            BasePendingResult pendingResult = (com.google.android.gms.common.api.internal.a) holder.state;
            // getClass throws NullPointerException when state is null, before the status is
            // delivered.
            pendingResult.getClass();
            pendingResult.f(status);
            return true;
        }
        return false;
    }
}
