/*
 * Describes one navigation step to the add-record screen: the constructor fixes the sheet, record
 * type, optional transfer details, screen type and mode, while the record id stays empty. The
 * navigation component reads getActionId and getArguments to build the destination's argument
 * bundle. equals, hashCode and toString treat all six fields as the object's value, so two
 * requests with the same data compare and hash alike.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class AddRecordAction implements NavDirections {
    /**
     * Always the empty string, so every instance sends "" under "recordId" and this field never
     * makes two instances differ.
     */
    public final String recordId = "";
    public final String sheetId;
    public final int recordType;
    public final TransferAddFragment.TransferInfo transferInfo;
    public final RecordAddFragment.Type type;
    public final int mode;

    public AddRecordAction(String sheetId, int recordType,
                           TransferAddFragment.TransferInfo transferInfo,
                           RecordAddFragment.Type type, int mode) {
        this.sheetId = sheetId;
        this.recordType = recordType;
        this.transferInfo = transferInfo;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public final int getActionId() {
        return R.id.addRecordAction;
    }

    @Override
    public final Bundle getArguments() {
        // Each value goes into the bundle under its field's name. The two object-typed values are
        // stored as Parcelable when their class implements it, else as Serializable, and are left
        // out of the bundle when their class is neither.
        Bundle bundle = new Bundle();
        bundle.putString("recordId", this.recordId);
        bundle.putString("sheetId", this.sheetId);
        bundle.putInt("recordType", this.recordType);
        // isAssignableFrom tests the declared class, not the runtime value, so the same branch is
        // taken for every instance, and a null transferInfo is still written under its key.
        if (Parcelable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class)) {
            bundle.putParcelable("transferInfo", this.transferInfo);
        } else if (Serializable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class)) {
            bundle.putSerializable("transferInfo", (java.io.Serializable) (Object) this.transferInfo);
        }
        if (Parcelable.class.isAssignableFrom(RecordAddFragment.Type.class)) {
            Object mType = this.type;
            bundle.putParcelable("type", (Parcelable) mType);
        } else if (Serializable.class.isAssignableFrom(RecordAddFragment.Type.class)) {
            bundle.putSerializable("type", (java.io.Serializable) this.type);
        }
        bundle.putInt("mode", this.mode);
        return bundle;
    }

    /**
     * Strings and transferInfo are compared with a null-aware equality check, type by identity,
     * and the two ints by value.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddRecordAction)) {
            return false;
        }
        AddRecordAction that = (AddRecordAction) other;
        if (!Intrinsics.areEqual(this.recordId, that.recordId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sheetId, that.sheetId)) {
            return false;
        }
        if (this.recordType != that.recordType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transferInfo, that.transferInfo)) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        return this.mode == that.mode;
    }

    @Override
    public final int hashCode() {
        // Folds the same six fields in the same order as equals, multiplying by 31 between steps,
        // so equal instances get equal hashes; transferInfo adds 0 when null.
        int result = this.recordId.hashCode() * 31;
        result = (HashHelpers.combine(this.sheetId, result, 31) + this.recordType) * 31;
        result = (result + (this.transferInfo == null ? 0 : this.transferInfo.hashCode())) * 31;
        return (this.type.hashCode() + result) * 31 + this.mode;
    }

    @Override
    public final String toString() {
        // Output lists the fields in declaration order, for example "AddRecordAction(recordId=,
        // sheetId=s1, recordType=2, transferInfo=null, type=..., mode=0)".
        StringBuilder sb = new StringBuilder("AddRecordAction(recordId=");
        sb.append(this.recordId);
        sb.append(", sheetId=");
        sb.append(this.sheetId);
        sb.append(", recordType=");
        sb.append(this.recordType);
        sb.append(", transferInfo=");
        sb.append(this.transferInfo);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", mode=");
        return sb.append(this.mode).append(')').toString();
    }
}
