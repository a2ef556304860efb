/*
 * Parcelable pair of a status code and a list, written as one framed object; CREATOR rebuilds it
 * from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableList extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelableListCreator();
    public final int statusCode;
    public List items;

    public ParcelableList(int statusCode, List items) {
        this.statusCode = statusCode;
        this.items = items;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the value that finishObjectHeader takes to close the object,
        // so both fields must be written between the two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.statusCode);
        ParcelWriter.writeList(parcel, 2, this.items);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
