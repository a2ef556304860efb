/*
 * Navigation arguments for a screen that moves a record, carrying a required non-null recordId and
 * sheetId. fromBundle validates and reads them; equals, hashCode and toString give the class value
 * semantics over the two strings.
 */
package unnamed;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class RecordMoveFragmentArgs implements NavArgs {
    public final String recordId;
    public final String sheetId;

    public RecordMoveFragmentArgs(String recordId, String sheetId) {
        this.recordId = recordId;
        this.sheetId = sheetId;
    }

    public static final RecordMoveFragmentArgs fromBundle(Bundle bundle) {
        String sheetId;
        // Checks run in order: recordId present, recordId non-null, sheetId present, sheetId
        // non-null. The first check that fails throws IllegalArgumentException with a message
        // naming that argument, and no object is built.
        if (CutoutInsetsListener.hasBundleKey(bundle, "bundle", RecordMoveFragmentArgs.class, "recordId")) {
            String recordId = bundle.getString("recordId");
            if (recordId != null) {
                if (bundle.containsKey("sheetId")) {
                    sheetId = bundle.getString("sheetId");
                    // The key is known to be present here, so a null value means a null was stored
                    // explicitly, which is rejected.
                    if (sheetId == null) {
                        throw new IllegalArgumentException("Argument \"sheetId\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"sheetId\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Argument \"recordId\" is marked as non-null but was passed a null value.");
            }
            return new RecordMoveFragmentArgs(recordId, sheetId);
        } else {
            throw new IllegalArgumentException("Required argument \"recordId\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordMoveFragmentArgs)) {
            return false;
        }
        RecordMoveFragmentArgs other = (RecordMoveFragmentArgs) obj;
        // Both ids are compared with a null-tolerant equality; equal ids in the same order make
        // two instances equal.
        if (!Intrinsics.areEqual(this.recordId, other.recordId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sheetId, other.sheetId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two ids with the usual 31 multiplier, so swapping recordId and sheetId
        // generally changes the hash.
        int hashCode = this.recordId.hashCode() * 31;
        return this.sheetId.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        // Formats the string as RecordMoveFragmentArgs(recordId=..., sheetId=...), passing the
        // closing ')' to the helper.
        return CutoutInsetsListener.appendStringAndChar(new StringBuilder("RecordMoveFragmentArgs(recordId=").append(this.recordId).append(", sheetId="), this.sheetId, ')');
    }
}
