/*
 * Pairs a category name read from the CSV with the local Category it maps to, plus a notSelected
 * flag, as a Parcelable so it can travel between screens. Equality and hashing cover all three
 * fields. local can be reassigned, and the mapping screen does this when the user picks a
 * different category.
 */
package com.mellabex.costtrack.android.view.csvimport.step3;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Category;
import unnamed.HashUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ImportCategory implements Parcelable {
    public static final ImportCategoryCreator CREATOR = new ImportCategoryCreator();
    public final String name;
    public Category local;
    public boolean notSelected;

    public ImportCategory(String name, Category local, boolean notSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(local, "local");
        this.name = name;
        this.local = local;
        this.notSelected = notSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise name, local and notSelected must all
        // match.
        if (this != obj) {
            if (!(obj instanceof ImportCategory)) {
                return false;
            }
            ImportCategory importCategory = (ImportCategory) obj;
            if (!Intrinsics.areEqual(this.name, importCategory.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.local, importCategory.local)) {
                return false;
            }
            if (this.notSelected != importCategory.notSelected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int localHash = this.local.hashCode();
        int selectedHash = this.notSelected ? 1 : 0;
        // Example: a name hash of 2, a local hash of 5 and notSelected true give ((5 + 2*31) * 31)
        // + 1 = 2078.
        return ((localHash + nameHash) * 31) + selectedHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImportCategory(name=");
        sb.append(this.name);
        sb.append(", local=");
        sb.append(this.local);
        sb.append(", notSelected=");
        return HashUtil.appendAndClose(sb, this.notSelected, ')');
    }

    /**
     * The field order here (name, local, notSelected) must match the read order in
     * createFromParcel, or the fields come back shifted.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeParcelable(this.local, i);
        parcel.writeBoolean(this.notSelected);
    }

    public static final class ImportCategoryCreator implements Parcelable.Creator<ImportCategory> {
        public ImportCategoryCreator() {
        }

        @Override  // android.os.Parcelable.Creator
        public ImportCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String name = parcel.readString();
            // A null name or Category read from the parcel throws instead of creating an
            // ImportCategory with missing fields.
            Intrinsics.checkNotNull(name);
            // Category's class loader is passed so the nested Parcelable can be instantiated.
            Parcelable parcelable = parcel.readParcelable(Category.class.getClassLoader());
            Intrinsics.checkNotNull(parcelable);
            return new ImportCategory(name, (Category) parcelable, parcel.readBoolean());
        }

        @Override  // android.os.Parcelable.Creator
        public ImportCategory[] newArray(int i) {
            return new ImportCategory[i];
        }
    }
}
