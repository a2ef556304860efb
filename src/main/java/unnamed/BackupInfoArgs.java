/*
 * Rebuilds the backup details screen's arguments from the Bundle that
 * BackupInfoAction.getArguments fills, under the same "type" and "backupInfo" keys.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;

/**
 * Arguments of the backup details (openBackupInfoAction): where the backup is and, for a Drive
 * backup, its description (null for a local one).
 */
public final class BackupInfoArgs implements NavArgs {
    public final BackupInfoType type;
    public final BackupInfo backupInfo;

    public BackupInfoArgs(BackupInfoType type, BackupInfo backupInfo) {
        this.type = type;
        this.backupInfo = backupInfo;
    }

    public static BackupInfoArgs fromBundle(Bundle bundle) {
        // The class loader is set first so the BackupInfo Parcelable can be unmarshalled from the
        // bundle.
        bundle.setClassLoader(BackupInfoArgs.class.getClassLoader());
        BackupInfoType type = (BackupInfoType) bundle.getSerializable("type");
        // Only type is required: a missing or null type fails here with IllegalArgumentException,
        // while a missing backupInfo just gives null.
        if (type == null) {
            throw new IllegalArgumentException("Required argument \"type\" is missing or null");
        }
        return new BackupInfoArgs(type, (BackupInfo) bundle.getParcelable("backupInfo"));
    }
}
