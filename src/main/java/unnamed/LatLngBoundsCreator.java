/*
 * Rebuilds a LatLngBounds from a Parcel by reading field headers until position t. Fields 2 and 3
 * become the first and second LatLng constructor arguments, and any other header goes to
 * SafeParcelReader.s.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int t = SafeParcelReader.t(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;
        while (parcel.dataPosition() < t) {
            int readInt = parcel.readInt();
            // The cast keeps the header's low 16 bits as the field id, while the readers still get
            // the full header; an id that never appears leaves its LatLng null.
            char j = (char) readInt;
            if (j == 2) {
                latLng = SafeParcelReader.e(parcel, readInt, LatLng.CREATOR);
            } else if (j == 3) {
                latLng2 = SafeParcelReader.e(parcel, readInt, LatLng.CREATOR);
            } else {
                SafeParcelReader.s(parcel, readInt);
            }
        }
        SafeParcelReader.j(parcel, t);
        return new LatLngBounds(latLng, latLng2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}
