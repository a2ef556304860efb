/*
 * Rebuilds a DataHolder from a Parcel by reading header-tagged fields up to a bound, then adds a
 * column-name index Bundle and one starting row offset per cursor window.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        String[] columns = null;
        int i = 0;
        Bundle bundle = null;
        int statusCode = 0;
        int versionCode = 0;
        CursorWindow[] windows = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                int size = SafeParcelReader.r(parcel, header);
                int dataPosition = parcel.dataPosition();
                // A zero size leaves columns null; otherwise the position is moved to the field
                // start plus size after the array is read.
                if (size != 0) {
                    columns = parcel.createStringArray();
                    parcel.setDataPosition(dataPosition + size);
                } else {
                    columns = null;
                }
            } else if (fieldId == 2) {
                windows = (CursorWindow[]) SafeParcelReader.h(parcel, header, CursorWindow.CREATOR);
            } else if (fieldId == 3) {
                statusCode = SafeParcelReader.p(parcel, header);
            } else if (fieldId == 4) {
                bundle = SafeParcelReader.a(parcel, header);
            } else if (fieldId == 1000) {
                versionCode = SafeParcelReader.p(parcel, header);
            } else {
                SafeParcelReader.s(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
        dataHolder.c = new Bundle();
        int column = 0;
        while (true) {
            String[] columnNames = dataHolder.b;
            if (column >= columnNames.length) {
                break;
            }
            // Maps each column name to its index; with a duplicate name the later index wins.
            dataHolder.c.putInt(columnNames[column], column);
            column++;
        }
        dataHolder.g = new int[dataHolder.d.length];
        int rowOffset = 0;
        while (true) {
            CursorWindow[] cursorWindows = dataHolder.d;
            if (i >= cursorWindows.length) {
                return dataHolder;
            }
            dataHolder.g[i] = rowOffset;
            // The sum reduces to the window's start position plus its row count, so each offset is
            // where the previous window ends. Example: windows starting at 0 with 10 rows and at
            // 10 with 5 rows get offsets 0 and 10.
            rowOffset += cursorWindows[i].getNumRows() - (rowOffset - cursorWindows[i].getStartPosition());
            i++;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
