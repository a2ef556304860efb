/*
 * A navigation direction that takes the backup details screen through openBackupInfoAction and
 * hands it the backup's type and optional description. getArguments packs both under the keys that
 * BackupInfoArgs.fromBundle reads back, so the two classes must keep the same key names.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;

/**
 * Opens the backup details for any backup type (OpenBackupInfoAction always says DRIVE_LOAD);
 * backupInfo is null for a local backup.
 */
public final class BackupInfoAction implements NavDirections {
    public final BackupInfoType type;
    public final BackupInfo backupInfo;

    public BackupInfoAction(BackupInfoType type, BackupInfo backupInfo) {
        this.type = type;
        this.backupInfo = backupInfo;
    }

    @Override
    public int getActionId() {
        return R.id.openBackupInfoAction;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // type goes in as a Serializable and backupInfo as a Parcelable; a null backupInfo is
        // still put under its key.
        bundle.putSerializable("type", type);
        bundle.putParcelable("backupInfo", backupInfo);
        return bundle;
    }
}
