/*
 * Navigation action for the add-record screen that carries six arguments. It packs them into a
 * Bundle under fixed keys and maps to the addRecordAction destination. It also defines value
 * equality, hashing and a readable form over all six fields.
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

public final class RecordAddAction implements NavDirections {

    public final String recordId;
    public final String sheetId;
    public final int recordType;
    public final TransferAddFragment.TransferInfo transferInfo;
    public final RecordAddFragment.Type type;
    public final int mode;

    public RecordAddAction(String recordId, String sheetId, int recordType, TransferAddFragment.TransferInfo transferInfo, RecordAddFragment.Type type, int mode) {
        // Both ids are required. The Kotlin intrinsic throws on null, while transferInfo may be
        // null.
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");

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
        bundle.putString("recordId", recordId);
        bundle.putString("sheetId", sheetId);
        bundle.putInt("recordType", recordType);

        // The put method is chosen from the declared class, not the value. For any given build
        // only one branch ever runs, and if the class is neither Parcelable nor Serializable the
        // key is left out.
        Class<TransferAddFragment.TransferInfo> type1 = TransferAddFragment.TransferInfo.class;
        if(Parcelable.class.isAssignableFrom(type1)) {
            bundle.putParcelable("transferInfo", transferInfo);
        } else if(Serializable.class.isAssignableFrom(type1)) {
            bundle.putSerializable("transferInfo", (Serializable) (Object) transferInfo);
        }

        // Same class-based choice for the type argument, under the key "type".
        Class<RecordAddFragment.Type> type2 = RecordAddFragment.Type.class;
        if(Parcelable.class.isAssignableFrom(type2)) {
            bundle.putParcelable("type", (Parcelable) (Object) type);
        } else if(Serializable.class.isAssignableFrom(type2)) {
            bundle.putSerializable("type", type);
        }

        bundle.putInt("mode", mode);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.addRecordAction;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AddRecordAction(recordId=");
        sb.append(recordId);
        sb.append(", sheetId=");
        sb.append(sheetId);
        sb.append(", recordType=");
        sb.append(recordType);
        sb.append(", transferInfo=");
        sb.append(transferInfo);
        sb.append(", type=");
        sb.append(type);
        sb.append(", mode=");
        sb.append(mode);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, and a null transferInfo adds 0. For recordId "a"
        // (97), sheetId "b" (98), recordType 1 and null transferInfo: 31*(31*(31*97+98)+1)+0 =
        // 2983936. Type and mode are folded in next.
        int result = (
            31
                * (
                    31
                        * (31 * recordId.hashCode()
                            + sheetId.hashCode())
                        + recordType)
                    + (transferInfo == null ? 0 : transferInfo.hashCode())
        );
        return 31 * (31 * result + type.hashCode()) + mode;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        // Equality requires the same action type, then each of the six fields in order.
        if(!(other instanceof RecordAddAction)) return false;

        RecordAddAction cast = (RecordAddAction) other;
        if(!Intrinsics.areEqual(recordId, cast.recordId)) return false;
        if(!Intrinsics.areEqual(sheetId, cast.sheetId)) return false;
        if(recordType != cast.recordType) return false;
        if(!Intrinsics.areEqual(transferInfo, cast.transferInfo)) return false;
        // Type is compared by reference, while the strings and transferInfo use null-safe equals.
        if(type != cast.type) return false;
        if(mode != cast.mode) return false;
        return true;
    }

}
