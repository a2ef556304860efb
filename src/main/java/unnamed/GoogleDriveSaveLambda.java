/*
 * Wraps the Drive save as a two-argument Kotlin function of scope and continuation, the form that
 * withContext takes as its block. It forwards both arguments to a new SaveBackupCoroutine built
 * from the captured backup info and repository.
 */
package unnamed;

import com.mellabex.costtrack.android.data.backup.BackupInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block of the Drive save that GoogleDriveBackupTask runs with withContext: SaveBackupCoroutine
 * in the block's scope.
 */
public final class GoogleDriveSaveLambda extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BackupInfo backupInfo;
    public final GoogleDriveRepository repository;

    public GoogleDriveSaveLambda(BackupInfo backupInfo, GoogleDriveRepository repository) {
        // The arity is 2, matching Function2: the scope and the continuation.
        super(2);
        this.backupInfo = backupInfo;
        this.repository = repository;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The save resumes continuation itself when it suspends, so its result is handed on.
        return new SaveBackupCoroutine(this.backupInfo, this.repository).run(scope, continuation);
    }
}
