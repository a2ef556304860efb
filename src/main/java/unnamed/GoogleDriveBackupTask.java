/*
 * Backup action for the Google Drive storage option: running it saves the given BackupInfo through
 * the Drive repository on the IO dispatcher, while deleting is refused with an exception.
 */
package unnamed;

import com.mellabex.costtrack.android.data.backup.BackupInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class GoogleDriveBackupTask extends BackupInfoViewModel {
    public final BackupInfo backupInfo;
    public final GoogleDriveRepository driveRepository;

    public GoogleDriveBackupTask(BackupInfo backupInfo, GoogleDriveRepository googleDriveRepository) {
        // Passes the Drive title string resource and the GoogleDrive storage singleton up; the
        // null checks follow because the super call must come first.
        super(com.mellabex.costtrack.android.R.string.backup_google_drive_title, BackupStorage.GoogleDrive.INSTANCE, null);
        Intrinsics.checkNotNullParameter(backupInfo, "backupInfo");
        Intrinsics.checkNotNullParameter(googleDriveRepository, "googleDriveRepository");
        this.backupInfo = backupInfo;
        this.driveRepository = googleDriveRepository;
    }

    @Override
    public final Object performAction(Continuation<? super Unit> continuation) {
        GoogleDriveRepository repository = this.driveRepository;
        repository.getClass();
        Object obj = BuildersKt.withContext(Dispatchers.getIO(), new GoogleDriveSaveLambda(this.backupInfo, repository), continuation);
        // withContext may return COROUTINE_SUSPENDED, and that marker is passed back so the caller
        // suspends; any other result means the save finished, so Unit is returned.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    @Override
    public final Object deleteItem(Continuation<? super Unit> continuation) {
        try {
            throw new Exception("not supported at the page");
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the checked Exception as if unchecked, so callers receive it
            // although the method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
