/*
 * Rebuilds a ParcelPayload from a SafeParcel stream by reading tagged fields until the object's
 * end offset, keeping the defaults for any field that is absent.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class SafeParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ParcelValue value = ParcelPayload.DEFAULT_VALUE;
      List items = ParcelPayload.DEFAULT_ITEMS;
      String text = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header are the field id: 1 is the value, 2 a list of KeyValue, 3
         // the text, and any other id is skipped.
         switch((char)header) {
         case 2:
            items = SafeParcelReader.createTypedList(parcel, header, KeyValue.CREATOR);
            break;
         case 3:
            text = SafeParcelReader.createString(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
         case 1:
            value = SafeParcelReader.createParcelable(parcel, header, ParcelValue.CREATOR);
         }
      }

      // Throws unless reading stopped exactly at the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelPayload(value, items, text);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelPayload[size];
   }
}
