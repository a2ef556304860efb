/*
 * Abstract Binder stub that handles only transaction code 1, reading a Location from the parcel
 * with Location.CREATOR.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

public abstract class LocationBinderStub
extends LocationBinderBase
implements LocationInterface {
    public static final int FLAGS_NONE;

    static {
        FLAGS_NONE = 0;
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel) {
        if (code != 1) {
            // Returning false reports that this stub did not handle the code.
            return false;
        }
        Location location = ParcelUtil.readTypedParcelable(parcel, Location.CREATOR);
        synchronized ((LocationCallback) this) {
            throw null;
        }
    }

    protected LocationBinderStub() {
        super(null);
    }
}
