/*
 * Prepares Google sign-in for the Drive file scope and an AuthTokenProvider with a matching scope
 * string, then runs backup work on the IO dispatcher. loadBackup delegates to
 * LoadBackupContinuation, and refreshBackup deletes a device's folder through driveDao, then
 * republishes backupInfosLiveData without that device. The constructor does not set driveDao, so
 * it must be assigned before refreshBackup runs.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.common.internal.Preconditions;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class GoogleDriveRepository {

    public final Context context;
    public final RealmHolder dbRepository;
    public final AuthTokenProvider authTokenProvider;
    public final GoogleSignInOptions signInOptions;

    /**
     * Left null by the constructor; refreshBackup dereferences it at once, so it fails with a
     * NullPointerException if unset.
     */
    public DriveService driveDao;

    /**
     * Holds no value until something posts one; refreshBackup treats a missing list as empty.
     */
    public final MutableLiveData<List<BackupInfo>> backupInfosLiveData;

    public GoogleDriveRepository(Context context, RealmHolder dbRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        this.context = context;
        this.dbRepository = dbRepository;

        // The default sign-in options with the e-mail and the Drive file scope.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file")).build();
        Context appContext = context.getApplicationContext();

        Set<String> scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
        ListUtils.checkArgument(scopes != null && !scopes.isEmpty());
        // Builds the prefix followed by the scopes joined with single spaces; with the one scope
        // here the result is the prefix plus that scope, with no trailing space.
        String scopeString = "oauth2: ";
        StringBuilder sb = new StringBuilder(scopeString);
        String separator = String.valueOf(' ');
        Objects.requireNonNull(separator);
        Iterator iterator = scopes.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (iterator.hasNext()) {
                Object object = iterator.next();
                Objects.requireNonNull(object);
                ((Appendable) stringBuilder).append(object instanceof CharSequence ? (CharSequence) object : object.toString());
                while (iterator.hasNext()) {
                    ((Appendable) stringBuilder).append(separator);
                    object = iterator.next();
                    Objects.requireNonNull(object);
                    ((Appendable) stringBuilder).append(object instanceof CharSequence ? (CharSequence) object : object.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append never throws IOException, so this branch is unreachable and
            // only satisfies the Appendable signature.
            throw new AssertionError(e);
        }
        sb.append(stringBuilder.toString());
        scopeString = sb.toString();
        authTokenProvider = new AuthTokenProvider(appContext, scopeString);

        backupInfosLiveData = new MutableLiveData<>();
    }

    /** Restores the Drive backup of backupInfo's device, on the IO dispatcher. */
    public final Object loadBackup(BackupInfo backupInfo, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadBackupContinuation(backupInfo, this, null), continuation);
    }

    /**
     * Deletes the Drive backup of backupInfo's device (its folder in the backup folder, with what
     * lies in it) and takes it off the listed backups, on the IO dispatcher.
     */
    public final Object refreshBackup(BackupInfo backupInfo, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> {
            // The device's folder is looked up under the backup folder; null means there is
            // nothing to delete, reported as an IllegalStateException.
            com.google.api.services.drive.model.File folder = driveDao.findFolder(backupInfo.device, driveDao.getOrCreateBackupFolder());
            if (folder == null) {
                throw new IllegalStateException("Backup already deleted");
            }
            try {
                // execute blocks for the network round trip, which is why the body runs on the IO
                // dispatcher.
                driveDao.getDriveService().files().delete(folder.getId()).execute();
            } catch (IOException e) {
                // The IOException escapes unwrapped, so the caller of refreshBackup sees the
                // original exception type.
                throw rethrowUnchecked(e);
            }
            // A new list is built and every entry with the same device is dropped, so duplicates
            // for that device all go; e.g. devices [A, B, A] minus A gives [B].
            List<BackupInfo> backups = new ArrayList<>();
            List<BackupInfo> listed = backupInfosLiveData.getValue();
            if (listed != null) {
                for (BackupInfo info : listed) {
                    if (!info.device.equals(backupInfo.device)) {
                        backups.add(info);
                    }
                }
            }
            // postValue is used because this runs off the main thread; observers receive the list
            // later on the main thread.
            backupInfosLiveData.postValue(backups);
            return Unit.INSTANCE;
        }, continuation);
    }

    // Rethrows a checked exception without declaring it, so the handler sees it as it is.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and any Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
