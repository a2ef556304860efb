/*
 * Immutable pair of imported and skipped counts that can travel in a Bundle or Intent as a
 * Parcelable. writeToParcel writes imported and then skipped, and the creator reads them back in
 * that same order, so both sides must change together. Equality, hashing and toString depend only
 * on the two counts.
 */
package com.mellabex.costtrack.android.view.csvimport;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImportResults implements Parcelable {
    public static final ImportResultsCreator CREATOR = new ImportResultsCreator();
    public final int imported;
    public final int skipped;

    public static final class ImportResultsCreator implements Parcelable.Creator {
        @Override
        public final ImportResults createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readInt fills imported and the
            // second fills skipped, matching writeToParcel.
            return new ImportResults(parcel.readInt(), parcel.readInt());
        }

        @Override
        public final ImportResults[] newArray(int size) {
            return new ImportResults[size];
        }
    }

    public ImportResults(int imported, int skipped) {

        this.imported = imported;
        this.skipped = skipped;
    }

    @Override
    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof ImportResults) {
                ImportResults other = (ImportResults)o;
                if(imported == other.imported && skipped == other.skipped) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // For example, imported 3 and skipped 2 give 3*31+2 = 95. Large counts wrap on int
        // overflow, and the hash stays consistent with equals.
        return this.imported * 31 + this.skipped;
    }

    @Override
    public final String toString() {
        return "ImportResults(imported=" + this.imported + ", skipped=" + this.skipped + ")";
    }

    @Override
    public final int describeContents() {
        // Zero because only two ints are written and no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.imported);
        parcel.writeInt(this.skipped);
    }
}
