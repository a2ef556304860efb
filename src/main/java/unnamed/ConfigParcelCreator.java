package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      byte[] bytes = null;
      String[] strings = null;
      int[] secondIntArray = null;
      byte[][] byteArrays = null;
      boolean flag = true;
      Account2 account = null;
      int[] intArray = null;
      Attachment[] attachments = null;
       while (parcel.dataPosition() < end) {
           int header = parcel.readInt();
           char fieldId = (char) header;
           switch (fieldId) {
               case '\u0002':
                   account = (Account2)SafeParcelReader.createParcelable(parcel, header, Account2.CREATOR);
                   break;
               case '\u0003':
                   int bytesSize = SafeParcelReader.readSize(parcel, header);
                   int bytesStart = parcel.dataPosition();
                   if (bytesSize == 0) {
                       bytes = null;
                   } else {
                       bytes = parcel.createByteArray();
                       parcel.setDataPosition(bytesStart + bytesSize);
                   }
                   break;
               case '\u0004':
                   intArray = SafeParcelReader.createIntArray(parcel, header);
                   break;
               case '\u0005':
                   int stringsSize = SafeParcelReader.readSize(parcel, header);
                   int stringsStart = parcel.dataPosition();
                   if (stringsSize == 0) {
                       strings = null;
                   } else {
                       strings = parcel.createStringArray();
                       parcel.setDataPosition(stringsStart + stringsSize);
                   }
                   break;
               case '\u0006':
                   secondIntArray = SafeParcelReader.createIntArray(parcel, header);
                   break;
               case '\u0007':
                   byteArrays = SafeParcelReader.createByteArrayArray(parcel, header);
                   break;
               case '\b':
                   flag = SafeParcelReader.readBoolean(parcel, header);
                   break;
               case '\t':
                   attachments = (Attachment[])SafeParcelReader.createTypedArray(parcel, header, Attachment.CREATOR);
                   break;
               default:
                   SafeParcelReader.skipUnknownField(parcel, header);
           }
       }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ClearcutEvent(account, bytes, intArray, strings, secondIntArray, byteArrays, flag, attachments);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ClearcutEvent[size];
   }
}
