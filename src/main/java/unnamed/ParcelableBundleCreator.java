/*
 * Rebuilds a ParcelableBundle from a parcel. It reads the bound first, then reads one header int
 * per field until the parcel position reaches that bound, dispatching on the field id to fill a
 * bundle, an entry array, an int and an options object. Fields absent from the parcel reach the
 * constructor as null or zero.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        Bundle bundle = null;
        ParcelEntry[] entries = null;
        ParcelOptions options = null;
        int value = 0;

        // Fields may come in any order. A repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) header) {
            case 1:
                bundle = SafeParcelReader.a(parcel, header);
                break;
            case 2:
                entries = SafeParcelReader.h(parcel, header, ParcelEntry.CREATOR);
                break;
            case 3:
                value = SafeParcelReader.p(parcel, header);
                break;
            case 4:
                options = SafeParcelReader.e(parcel, header, ParcelOptions.CREATOR);
                break;
            // Ids other than 1 to 4 are handed to the reader with their header and not stored, so
            // extra fields do not end the loop.
            default:
                SafeParcelReader.s(parcel, header);
            }
        }

        SafeParcelReader.j(parcel, end);
        return new ParcelableBundle(bundle, entries, value, options);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array creation used by the Parcelable framework.
        return new ParcelableBundle[size];
    }
}
