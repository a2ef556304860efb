/*
 * Reads a SafeParcelEntry back from a parcel in the SafeParcel layout. It validates the object
 * header to learn where the object ends, then reads field headers until that position. Field 1
 * becomes the int number and field 2 the string text, and every other field is skipped. Fields
 * absent from the parcel keep the defaults 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelEntryCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String text = null;
      int number = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits as the field id. The full header is still passed to
         // each reader call, which uses it to find that field's length.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               text = SafeParcelReader.createString(parcel, header);
            }
         } else {
            number = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Throws if reading ran past end, so a malformed field length cannot go unnoticed.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SafeParcelEntry(number, text);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SafeParcelEntry[size];
   }
}
