/*
 * Describes one column of an imported CSV file: its header name, position, sample values and two
 * flags, plus a preview string built once in the constructor. NOT_SELECTED, with index -1 and no
 * examples, stands for choosing no column, and displayName swaps in a localized label for it.
 * Instances are Parcelable; writeToParcel and ParcelCreator write and read the five fields in the
 * same order. equals and hashCode cover all five constructor fields.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImportColumn implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    /**
     * Its English name is never shown by displayName, because the index test there replaces it
     * with a string resource.
     */
    public static final ImportColumn NOT_SELECTED = new ImportColumn("Not selected", -1, EmptyList.INSTANCE);
    public final String name;
    public final int index;
    public final List<String> examples;
    public final boolean selected;
    /**
     * The only mutable field. Flipping it changes equals and hashCode, so an instance held in a
     * hashed set or map key will not be found after the change.
     */
    public boolean disabled;
    public final String examplesText;

    public ImportColumn(String str, int i, List list) {
        this(str, i, list, false, false);
    }

    public ImportColumn(String str, int i, List<String> list, boolean z, boolean z2) {
        this.name = str;
        this.index = i;
        this.examples = list;
        this.selected = z;
        this.disabled = z2;
        // non-blank examples, each quoted
        ArrayList arrayList = new ArrayList();
        for (Object obj : (Iterable) list) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        // Joins with ", " and no prefix, suffix or limit, quoting each item through ColumnQuoter.
        // For examples ["a", " ", "b"] the text is "a", "b" with each letter in double quotes;
        // empty or all-blank examples give an empty string.
        this.examplesText = CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", ColumnQuoter.INSTANCE);
    }

    public final String displayName(Context context) {
        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        // The comparison is by index only, so any column built with index -1 shows the
        // not-selected label whatever its name.
        if (this.index != NOT_SELECTED.index) {
            str = this.name;
        } else {
            str = context.getString(R.string.csv_not_selected);
            Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.csv_not_selected)");
        }
        return str;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportColumn)) {
            return false;
        }
        ImportColumn importColumn = (ImportColumn) obj;
        if (!Intrinsics.areEqual(this.name, importColumn.name)) {
            return false;
        }
        if (this.index != importColumn.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.examples, importColumn.examples) || this.selected != importColumn.selected || this.disabled != importColumn.disabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual multiply-by-31 chain over name, index, examples, selected and disabled, in the
        // same order that equals compares them, so equal objects hash alike.
        int i = (this.name.hashCode() * 31 + this.index) * 31;
        int i1 = (this.examples.hashCode() + i) * 31;
        int selected = this.selected ? 1 : 0;
        int i2 = (i1 + selected) * 31;
        int disabled = this.disabled ? 1 : 0;
        return i2 + disabled;
    }

    @Override
    public final String toString() {
        String str = this.name;
        int i = this.index;
        List list = this.examples;
        boolean z = this.selected;
        boolean z2 = this.disabled;
        StringBuilder sb = new StringBuilder("ImportColumn(name=");
        sb.append(str);
        sb.append(", index=");
        sb.append(i);
        sb.append(", examples=");
        sb.append(list);
        sb.append(", selected=");
        sb.append(z);
        sb.append(", disabled=");
        return HashUtil.appendAndClose(sb, z2, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeInt(this.index);
        // Name, index, examples, selected and disabled are all written so they survive unparceling.
        parcel.writeStringList(this.examples);
        parcel.writeInt(this.selected ? 1 : 0);
        parcel.writeInt(this.disabled ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String str = parcel.readString();
            // Throws if the parcel yields a null name; the list read below is checked the same
            // way.
            Intrinsics.checkNotNull(str);
            int readInt = parcel.readInt();
            ArrayList<String> list = parcel.createStringArrayList();
            Intrinsics.checkNotNull(list);
            // The booleans were written as 1 or 0, and any nonzero int reads back as true.
            boolean selected = parcel.readInt() != 0;
            boolean disabled = parcel.readInt() != 0;
            return new ImportColumn(str, readInt, list, selected, disabled);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ImportColumn[i];
        }
    }
}
