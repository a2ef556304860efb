/*
 * Builds an object from a parcel by walking tagged fields up to an end position, then creates the
 * result from the three values read. The array factory makes arrays of the same type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimeRangeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ClearcutExtension[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        // Fields missing from the parcel keep these defaults, false and 0.
        boolean field1 = false;
        long field3 = 0;
        long field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id: ids 1, 2 and 3 fill the three
            // values, and any other id goes to a separate reader call.
            char fieldId = (char) header;
            if (fieldId == 1) {
                field1 = SafeParcelReader.k(parcel, header);
            } else if (fieldId == 2) {
                field2 = SafeParcelReader.q(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.q(parcel, header);
            } else {
                SafeParcelReader.s(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        // Arguments go in the order field 3, field 2, field 1, not in id order.
        return new ClearcutExtension(field3, field2, field1);
    }
}
