/*
 * Holds the six navigation arguments of the record-add screen and rebuilds them from a Bundle.
 * fromBundle requires recordId, sheetId and recordType. It gives transferInfo, type and mode
 * defaults when their keys are absent, and throws IllegalArgumentException for a missing required
 * key or a null non-null one. equals, hashCode and toString cover all six fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment.Type;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment.TransferInfo;

import java.io.Serializable;

public final class RecordAddFragmentArgs implements NavArgs {
    /**
     * Objects from fromBundle always have non-null recordId, sheetId and type, while transferInfo
     * may be null. The constructor checks nothing, so a caller passing null recordId, sheetId or
     * type makes equals or hashCode throw NullPointerException.
     */
    public final String recordId;
    public final String sheetId;
    public final int recordType;
    public final TransferInfo transferInfo;
    public final Type type;
    public final int mode;

    public RecordAddFragmentArgs(String recordId, String sheetId, int recordType, TransferInfo transferInfo, Type type, int mode) {
        this.recordId = recordId;
        this.sheetId = sheetId;
        this.recordType = recordType;
        this.transferInfo = transferInfo;
        this.type = type;
        this.mode = mode;
    }

    /**
     * Checks keys in a fixed order: recordId, then sheetId, then recordType. The first missing one
     * decides the exception message, so a bundle lacking both sheetId and recordType reports
     * sheetId.
     */
    public static final RecordAddFragmentArgs fromBundle(final Bundle bundle) {
        TransferInfo transferInfo;
        Type type;
        int mode;
        // Bundle needs this class loader to unmarshal the app's own Parcelable or Serializable
        // values, such as TransferInfo and Type, when get is called.
        bundle.setClassLoader(RecordAddFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("recordId")) {
            String recordId = bundle.getString("recordId");
            if (recordId == null) {
                throw new IllegalArgumentException("Argument \"recordId\" is marked as non-null but was passed a null value.");
            }
            if (bundle.containsKey("sheetId")) {
                String sheetId = bundle.getString("sheetId");
                if (sheetId == null) {
                    throw new IllegalArgumentException("Argument \"sheetId\" is marked as non-null but was passed a null value.");
                }
                if (bundle.containsKey("recordType")) {
                    int recordType = bundle.getInt("recordType");
                    if (bundle.containsKey("transferInfo")) {
                        if (Parcelable.class.isAssignableFrom(TransferInfo.class) || Serializable.class.isAssignableFrom(TransferInfo.class)) {
                            // Unlike type, a null stored under this key is accepted, and a stored
                            // value of another class fails here with ClassCastException.
                            transferInfo = (TransferInfo) bundle.get("transferInfo");
                        } else {
                            throw new UnsupportedOperationException(TransferInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                    }
                    else transferInfo = null;
                    if (bundle.containsKey("type")) {
                        if (Parcelable.class.isAssignableFrom(Type.class) || Serializable.class.isAssignableFrom(Type.class)) {
                            type = (Type) bundle.get("type");
                            // An absent type key falls back to GENERAL below, but a key explicitly
                            // holding null is rejected.
                            if (type == null) {
                                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            throw new UnsupportedOperationException(Type.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                    } else type = Type.GENERAL;
                    // An absent mode key defaults to 0.
                    if (bundle.containsKey("mode")) {
                        mode = bundle.getInt("mode");
                    } else mode = 0;

                    return new RecordAddFragmentArgs(recordId, sheetId, recordType, transferInfo, type, mode);
                } else {
                    throw new IllegalArgumentException("Required argument \"recordType\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"sheetId\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"recordId\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordAddFragmentArgs)) return false;
        RecordAddFragmentArgs that = (RecordAddFragmentArgs) o;
        // Only transferInfo is compared null-safely, and type, recordType and mode are compared
        // with ==.
        return recordId.equals(that.recordId) &&
                sheetId.equals(that.sheetId) &&
                recordType == that.recordType &&
                (transferInfo == null ? that.transferInfo == null : transferInfo.equals(that.transferInfo)) &&
                type == that.type &&
                mode == that.mode;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, each step being result = 31 *
        // result + fieldHash. For example, with every field hash 1, the result goes 1, 32, 993 and
        // so on. Null transferInfo contributes 0, matching equals, which treats two nulls as
        // equal.
        int result = recordId.hashCode();
        result = 31 * result + sheetId.hashCode();
        result = 31 * result + recordType;
        result = 31 * result + (transferInfo == null ? 0 : transferInfo.hashCode());
        result = 31 * result + type.hashCode();
        result = 31 * result + mode;
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including a null transferInfo as "null".
        return "RecordAddFragmentArgs(" +
                "recordId=" + recordId + ", " +
                "sheetId=" + sheetId + ", " +
                "recordType=" + recordType + ", " +
                "transferInfo=" + transferInfo + ", " +
                "type=" + type + ", " +
                "mode=" + mode +
                ')';
    }
}
