/*
 * Rebuilds a CategoryModel from a Parcel by reading tagged fields until the end position taken
 * from the parcel, and makes CategoryModel arrays on request. A field that is absent keeps its
 * default: null for the integer list, text and Uri, and 0 for the float and int.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CategoryParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.t(parcel);
    ArrayList<Integer> integers = null;
    String text = null;
    Uri uri = null;
    float floatValue = 0.0f;
    int intValue = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of each header choose the field: 1 integer list, 2 text, 3 Uri, 4 float, 5
      // int; any other id is handed with its header to the default branch, and the loop goes on.
      switch ((char) header) {
        case 1:
          integers = SafeParcelReader.d(parcel, header);
          break;
        case 2:
          text = SafeParcelReader.f(parcel, header);
          break;
        case 3:
          uri = SafeParcelReader.e(parcel, header, Uri.CREATOR);
          break;
        case 4:
          floatValue = SafeParcelReader.m(parcel, header);
          break;
        case 5:
          intValue = SafeParcelReader.p(parcel, header);
          break;
        default:
          SafeParcelReader.s(parcel, header);
      }
    }
    SafeParcelReader.j(parcel, end);
    return new CategoryModel(integers, text, uri, floatValue, intValue);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CategoryModel[i];
  }
}
