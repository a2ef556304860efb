/*
 * Describes one navigation step to the edit-record destination, carrying six values. getArguments
 * packs them into a Bundle under fixed keys, and getActionId names the navigation action. equals,
 * hashCode and toString treat the action as a value over all six fields.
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

public final class EditRecordAction implements NavDirections {
    public final String recordId;

    public final String sheetId;

    public final int recordType;

    public final TransferAddFragment.TransferInfo transferInfo;

    public final RecordAddFragment.Type type;

    public final int mode;

    /**
     * hashCode dereferences recordId and type, so those two must not be null; the other references
     * may be null.
     */
    public EditRecordAction(String recordId, String sheetId, int recordType, TransferAddFragment.TransferInfo transferInfo, RecordAddFragment.Type type, int mode) {
        this.recordId = recordId;
        this.sheetId = sheetId;
        this.recordType = recordType;
        this.transferInfo = transferInfo;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("recordId", this.recordId);
        bundle.putString("sheetId", this.sheetId);

        bundle.putInt("recordType", this.recordType);
        // The check is on the declared class, not the instance, so every call takes the same
        // branch; a null transferInfo is still put under the key.
        if (Parcelable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class)) {
            bundle.putParcelable("transferInfo", this.transferInfo);
        } else if (Serializable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class)) {
            bundle.putSerializable("transferInfo", (Serializable) (Object) this.transferInfo);
        }

        // Uses the same class-level choice for type; a type class that is neither leaves no type
        // key.
        if (Parcelable.class.isAssignableFrom(RecordAddFragment.Type.class)) {
            bundle.putParcelable("type", (Parcelable) (Object) this.type);
        } else if (Serializable.class.isAssignableFrom(RecordAddFragment.Type.class)) {
            bundle.putSerializable("type", this.type);
        }

        bundle.putInt("mode", this.mode);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.editRecordAction;
    }

    @Override
    public final boolean equals(Object other) {
        // The strings and transferInfo use null-tolerant equality, the two int fields use ==, and
        // type is compared by reference.
        if (this == other) {
            return true;
        } else if (!(other instanceof EditRecordAction)) {
            return false;
        } else {
            EditRecordAction action = (EditRecordAction) other;
            if (!Intrinsics.areEqual(this.recordId, action.recordId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sheetId, action.sheetId)) {
                return false;
            } else if (this.recordType != action.recordType) {
                return false;
            } else if (!Intrinsics.areEqual(this.transferInfo, action.transferInfo)) {
                return false;
            } else if (this.type != action.type) {
                return false;
            } else {
                return this.mode == action.mode;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals order, multiplying by 31 between steps; a null transferInfo
        // adds 0, but a null recordId or type throws NullPointerException.
        int result = this.recordId.hashCode() * 31;
        result = (HashHelpers.combine(this.sheetId, result, 31) + this.recordType) * 31;
        result = (result + (this.transferInfo == null ? 0 : this.transferInfo.hashCode())) * 31;
        return (this.type.hashCode() + result) * 31 + this.mode;
    }

    @Override
    public final String toString() {
        // Yields text such as "EditRecordAction(recordId=r1, sheetId=s1, recordType=0,
        // transferInfo=null, type=X, mode=1)".
        StringBuilder builder = (new StringBuilder("EditRecordAction(")).append("recordId=").append(this.recordId).append(", sheetId=").append(this.sheetId).append(", recordType=").append(this.recordType).append(", transferInfo=").append(this.transferInfo).append(", type=").append(this.type).append(", mode=");
        return builder.append(this.mode).append(')').toString();
    }

}
