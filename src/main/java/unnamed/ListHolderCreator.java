/*
 * Rebuilds a ListHolder from a safe-parcel Parcel, reading tagged fields while the data position
 * is below end. Field 1 fills values, a String list, and field 2 fills a string; any other id goes
 * to SafeParcelReader.s. Fields that never appear stay null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.t(parcel);
        ArrayList<String> values = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                values = SafeParcelReader.g(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.s(parcel, header);
            } else {
                str = SafeParcelReader.f(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        // The string is passed first and the list second, the reverse of their field ids.
        return new ListHolder(str, values);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListHolder[size];
    }
}
