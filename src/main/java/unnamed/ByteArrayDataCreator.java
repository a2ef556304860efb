/*
 * Rebuilds a ByteArrayData from a Parcel by reading field headers until the parcel position
 * reaches the end value obtained at the start. The low 16 bits of each header pick a field id from
 * 2 to 9. These ids fill a string, a single byte array, five arrays of byte arrays or an int
 * array. The values then go to the ByteArrayData constructor in field-id order, and fields never
 * seen stay null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        String text = null;
        byte[] bytes = null;
        byte[][] firstArrays = null;
        byte[][] secondArrays = null;
        byte[][] thirdArrays = null;
        byte[][] fourthArrays = null;
        int[] ints = null;
        byte[][] fifthArrays = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits select the field, so a header of 0x00100003 lands in case 3.
            switch (65535 & readInt) {
                case 2:
                    text = SafeParcelReader.f(parcel, readInt);
                    break;
                case 3:
                    int size = SafeParcelReader.r(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    // A zero size leaves bytes null. Otherwise the array is read and the position
                    // is reset to the recorded start plus size, so reading resumes at the next
                    // header.
                    if (size == 0) {
                        bytes = null;
                        break;
                    } else {
                        bytes = parcel.createByteArray();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    }
                case 4:
                    firstArrays = SafeParcelReader.b(parcel, readInt);
                    break;
                case 5:
                    secondArrays = SafeParcelReader.b(parcel, readInt);
                    break;
                case 6:
                    thirdArrays = SafeParcelReader.b(parcel, readInt);
                    break;
                case 7:
                    fourthArrays = SafeParcelReader.b(parcel, readInt);
                    break;
                case 8:
                    ints = SafeParcelReader.c(parcel, readInt);
                    break;
                case 9:
                    fifthArrays = SafeParcelReader.b(parcel, readInt);
                    break;
                // Ids outside 2 to 9 go to the default branch instead of ending the loop.
                default:
                    SafeParcelReader.s(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.j(parcel, end);
        return new ByteArrayData(text, bytes, firstArrays, secondArrays, thirdArrays, fourthArrays, ints, fifthArrays);
    }

    @Override
    public final Object[] newArray(int i) {
        // newArray only allocates, and every slot starts null.
        return new ByteArrayData[i];
    }
}
