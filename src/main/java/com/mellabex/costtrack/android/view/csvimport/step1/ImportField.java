/*
 * Holds the mapping for one importable value: a title string resource, an optional description
 * resource, the CSV column chosen for it and an optional message resource that marks it disabled.
 * extract reads the field's value from one parsed CSV row, and isDefaultColumn tells whether a
 * column has been chosen yet. The Parcelable members write the title, description and column, and
 * rebuild a field from them.
 */
package com.mellabex.costtrack.android.view.csvimport.step1;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.ImportColumn;
import kotlin.jvm.internal.Intrinsics;

public final class ImportField implements Parcelable {
    public static final FieldCreator CREATOR = new FieldCreator();
    public final int titleRes;
    public final Integer descriptionRes;
    /**
     * This is mutable and takes part in equals and hashCode, so changing it while the field sits
     * in a hashed collection changes its hash.
     */
    public ImportColumn column;
    /**
     * Set only after construction; null means the field can be selected.
     */
    public Integer disabledResId;

    public ImportField(int titleRes, Integer descriptionRes, ImportColumn column, int defaultsMask) {
        // bits of defaultsMask replace descriptionRes and column with their defaults
        if ((defaultsMask & 2) != 0) {
            descriptionRes = null;
        }
        if ((defaultsMask & 4) != 0) {
            column = ImportColumn.NOT_SELECTED;
        }
        // The check runs after the defaults are applied, so a null column passes when bit 4 is set
        // and throws otherwise.
        Intrinsics.checkParameterIsNotNull(column, "column");
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.column = column;
        disabledResId = null;
    }

    public final String extract(List<String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        ImportColumn column = this.column;
        // A negative index means no column is chosen, and the result is "".
        if (column.index < 0) {
            column = null;
        }
        if (column != null) {
            // The row needs more than index entries, or List.get throws; a null cell also gives
            // "".
            String value = data.get(column.index);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    public final boolean isDefaultColumn() {
        // This compares indices only, so any column with the same index as NOT_SELECTED counts as
        // the default.
        return column.index == ImportColumn.NOT_SELECTED.index;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImportField)) {
            return false;
        }
        ImportField field = (ImportField) o;
        if (titleRes != field.titleRes) {
            return false;
        }
        if (!Intrinsics.areEqual(descriptionRes, field.descriptionRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(column, field.column)) {
            return false;
        }
        if (!Intrinsics.areEqual(disabledResId, field.disabledResId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = titleRes * 31;
        Integer descriptionRes = this.descriptionRes;
        result = (result + (descriptionRes == null ? 0 : descriptionRes.hashCode())) * 31;
        // For example, titleRes 1, a null description, a column hash of 5 and a null disabledResId
        // give ((1*31+0)*31+5)*31+0 = 29946.
        result = (column.hashCode() + result) * 31;
        Integer disabledResId = this.disabledResId;
        return result + (disabledResId != null ? disabledResId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ImportField(titleRes=" + titleRes + ", descriptionRes=" + descriptionRes + ", column=" + column + ", disabledResId=" + disabledResId + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(titleRes);
        // writeValue also accepts null; disabledResId is not written, so a rebuilt field starts
        // with it null.
        parcel.writeValue(descriptionRes);
        parcel.writeParcelable(column, flags);
    }

    public static final class FieldCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            int titleRes = parcel.readInt();
            // This is read in the same order as written; anything that is not an Integer becomes
            // null.
            Object value = parcel.readValue(int.class.getClassLoader());
            Integer descriptionRes = value instanceof Integer ? (Integer) value : null;
            ImportColumn column = (ImportColumn) parcel.readParcelable(ImportColumn.class.getClassLoader());
            if (column == null) {
                column = ImportColumn.NOT_SELECTED;
            }
            // A mask of 8 sets neither bit 2 nor bit 4, so the values are kept exactly as read.
            return new ImportField(titleRes, descriptionRes, column, 8);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ImportField[size];
        }
    }
}
