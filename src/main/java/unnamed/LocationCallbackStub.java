/*
 * Binder stub for location callbacks that decodes incoming transactions and hands them to the
 * dispatcher's executor as tasks. Code 1 carries a LocationResult and code 2 a
 * LocationAvailability. Each is read from the parcel, wrapped in its notifier and then in a
 * DispatchTask. The instance must be a LocationCallbackImpl, since both branches cast this to it.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends BaseStub implements ILocationCallback {
    public static final int callbackCode;

    static {
        callbackCode = 0;
    }

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel) {
        if (code != 1) {
            if (code != 2) {
                // Any other code returns false, reporting the transaction as not handled here.
                return false;
            }
            LocationAvailability locationAvailability = (LocationAvailability) ParcelUtil.readParcelable(parcel, LocationAvailability.CREATOR);
            LocationCallbackImpl locationCallbackImpl = (LocationCallbackImpl) this;
            LocationAvailabilityNotifier availabilityNotifier = new LocationAvailabilityNotifier(locationAvailability);
            LocationDispatcher locationDispatcher = locationCallbackImpl.dispatcher;
            locationDispatcher.getClass();
            DispatchTask task = new DispatchTask(locationDispatcher, availabilityNotifier);
            locationDispatcher.executor.execute(task);
        } else {
            LocationResult locationResult = (LocationResult) ParcelUtil.readParcelable(parcel, LocationResult.CREATOR);
            LocationCallbackImpl locationCallbackImpl = (LocationCallbackImpl) this;
            LocationResultNotifier resultNotifier = new LocationResultNotifier(locationResult);
            LocationDispatcher locationDispatcher = locationCallbackImpl.dispatcher;
            locationDispatcher.getClass();
            DispatchTask task = new DispatchTask(locationDispatcher, resultNotifier);
            locationDispatcher.executor.execute(task);
        }
        // True is returned once the task is handed to the executor, which may be before the
        // notifier has run.
        return true;
    }
}
