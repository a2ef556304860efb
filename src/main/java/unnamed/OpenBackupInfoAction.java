/*
 * Navigation request for the backup-info screen. It carries the fixed type
 * BackupInfoType.DRIVE_LOAD and a given BackupInfo. getArguments packs both under "type" and
 * "backupInfo", and equals, hashCode and toString treat the two fields as the object's value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class OpenBackupInfoAction implements NavDirections {
    /**
     * The same for every instance, so two instances are equal exactly when their backupInfo values
     * are equal.
     */
    public final BackupInfoType type = BackupInfoType.DRIVE_LOAD;
    public final BackupInfo backupInfo;

    public OpenBackupInfoAction(BackupInfo backupInfo) {
        this.backupInfo = backupInfo;
    }

    @Override
    public final int getActionId() {
        return R.id.openBackupInfoAction;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Unlike backupInfo, which is just left out, the type must be storable: a class that is
        // neither Parcelable nor Serializable throws here. Enums take the Serializable branch,
        // since every enum implements Serializable.
        if (Parcelable.class.isAssignableFrom(BackupInfoType.class)) {
            Object mType = this.type;
            bundle.putParcelable("type", (Parcelable) mType);
        } else if (Serializable.class.isAssignableFrom(BackupInfoType.class)) {
            bundle.putSerializable("type", (Serializable) this.type);
        } else {
            throw new UnsupportedOperationException(BackupInfoType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        if (Parcelable.class.isAssignableFrom(BackupInfo.class)) {
            bundle.putParcelable("backupInfo", this.backupInfo);
        } else if (Serializable.class.isAssignableFrom(BackupInfo.class)) {
            bundle.putSerializable("backupInfo", (Serializable) (Object) this.backupInfo);
        }

        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenBackupInfoAction)) {
            return false;
        }
        OpenBackupInfoAction that = (OpenBackupInfoAction) other;
        if (this.type != that.type) {
            return false;
        }
        return Intrinsics.areEqual(this.backupInfo, that.backupInfo);
    }

    @Override
    public final int hashCode() {
        // 31 times the type's hash plus the backupInfo hash, which counts as 0 when null; this
        // matches the two fields compared in equals.
        return (this.type.hashCode() * 31) + (this.backupInfo == null ? 0 : this.backupInfo.hashCode());
    }

    @Override
    public final String toString() {
        return "OpenBackupInfoAction(type=" + this.type + ", backupInfo=" + this.backupInfo + ")";
    }
}
