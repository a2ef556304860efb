/*
 * Navigation action carrying the arguments for the transfer screen. getArguments packs the five
 * fields into a Bundle under keys named after them, and getActionId returns the action resource id
 * the navigation library follows. equals, hashCode and toString all cover the same five fields, so
 * two actions with equal fields are interchangeable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class OpenTransferScreenAction implements NavDirections {
    public final boolean addRecordMode;
    public final String sheetInvoked;
    public final TransferAddFragment.TransferInfo transferInfo;
    public final long type;
    public final String transferId;

    public OpenTransferScreenAction(String transferId, String sheetInvoked, long type, TransferAddFragment.TransferInfo transferInfo, boolean addRecordMode) {
        this.transferId = transferId;
        this.sheetInvoked = sheetInvoked;
        this.type = type;
        this.transferInfo = transferInfo;
        this.addRecordMode = addRecordMode;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("transferId", this.transferId);
        bundle.putString("sheetInvoked", this.sheetInvoked);
        bundle.putLong("type", this.type);
        // The storage form is chosen by checking the TransferInfo class at run time: Parcelable
        // takes precedence over Serializable, and if it is neither, no transferInfo entry is
        // written at all.
        if (Parcelable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class)) {
            bundle.putParcelable("transferInfo", this.transferInfo);
        } else if (Serializable.class.isAssignableFrom(TransferAddFragment.TransferInfo.class)) {
            // The cast goes through Object because the field's static type is not Serializable.
            bundle.putSerializable("transferInfo", (Serializable) (Object) this.transferInfo);
        }
        bundle.putBoolean("addRecordMode", this.addRecordMode);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.openTransferScreenAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenTransferScreenAction)) {
            return false;
        }
        OpenTransferScreenAction openTransferScreenAction = (OpenTransferScreenAction) obj;
        String otherTransferId = openTransferScreenAction.transferId;
        if (!Intrinsics.areEqual(this.transferId, otherTransferId)) {
            return false;
        }
        String sheet = this.sheetInvoked;
        String otherSheet = openTransferScreenAction.sheetInvoked;
        // Fields are compared in order transferId, sheetInvoked, type, transferInfo,
        // addRecordMode; the first mismatch returns false, and a null string or null transferInfo
        // equals only null.
        return !Intrinsics.areEqual(sheet, otherSheet) ? false : this.type == openTransferScreenAction.type ? Intrinsics.areEqual(this.transferInfo, openTransferScreenAction.transferInfo) ? this.addRecordMode == openTransferScreenAction.addRecordMode : false : false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, starting from transferId's hash, so transferId must
        // be non-null here; a null transferInfo adds 0 and addRecordMode adds 1 when true.
        return ((Long.hashCode(this.type) + HashUtil.combine(this.sheetInvoked, this.transferId.hashCode() * 31, 31)) * 31
                + (this.transferInfo == null ? 0 : this.transferInfo.hashCode())) * 31 + (this.addRecordMode ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists the fields in the same order that equals compares them.
        StringBuilder builder = new StringBuilder();
        builder.append("OpenTransferScreenAction(transferId=");
        builder.append(this.transferId);
        builder.append(", sheetInvoked=");
        builder.append(this.sheetInvoked);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", transferInfo=");
        builder.append(this.transferInfo);
        builder.append(", addRecordMode=");
        return HashUtil.appendAndClose(builder, this.addRecordMode, ')');
    }
}
