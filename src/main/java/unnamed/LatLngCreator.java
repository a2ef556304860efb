/*
 * Rebuilds a LatLng from a SafeParcel-encoded parcel by reading tagged fields until the object's
 * end offset. Known fields fill latitude and longitude, unknown ones are skipped, and the position
 * is checked against the end before the LatLng is built.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the absolute parcel position where this object's data ends; the loop stops
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A coordinate whose field is absent from the parcel stays 0.0.
        double latitude = 0.0d;
        double longitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the header's low 16 bits as the field id: 2 is latitude, 3 is
            // longitude, and other ids are skipped using the size in the header.
            switch ((char) header) {
                case 2:
                    // Each coordinate field must be exactly 8 bytes, the size of one double.
                    SafeParcelReader.ensureFieldSize(parcel, header, 8);
                    latitude = parcel.readDouble();
                    break;
                case 3:
                    SafeParcelReader.ensureFieldSize(parcel, header, 8);
                    longitude = parcel.readDouble();
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array so the platform can collect LatLng values from a parcel.
        return new LatLng[size];
    }
}
