/*
 * The coroutine body that restores a backup from Google Drive. It finds the device's folder under
 * the backup folder and locates the "backup" gz file there. It downloads that file to
 * temp/backup.gz under the app root and unzips every entry into temp, rejecting paths that escape
 * it. It then deletes the archive and restores the first .realm file it finds. Afterwards it hands
 * the rest of temp to BackupManager and deletes temp. invoke builds a fresh instance through
 * create and runs invokeSuspend once with Unit. Every failure surfaces as the original throwable.
 */
package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.google.api.services.drive.model.File;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.mellabex.costtrack.android.tools.backup.GoogleDriveRepository$loadBackup$2", f = "GoogleDriveRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadBackupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveRepository repository;
    public final BackupInfo backupInfo;

    public LoadBackupContinuation(BackupInfo backupInfo, GoogleDriveRepository googleDriveRepository, Continuation<?> continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, (Continuation<Object>) continuation);
        this.repository = googleDriveRepository;
        this.backupInfo = backupInfo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call starts a new instance from the top of the body; the receiver instance's own
        // state is never reused.
        return ((LoadBackupContinuation) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadBackupContinuation(this.backupInfo, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String id;
            // If the resume value carries a failure, it is rethrown here before any work.
            kotlin.ResultKt.throwOnFailure(obj);
            DriveService dao = this.repository.driveDao;
            if (dao == null) {
                // An unset driveDao throws UninitializedPropertyAccessException; the throw null is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("driveDao");
                throw null;
            }
            File folder = dao.findFolder(this.backupInfo.device, dao.getOrCreateBackupFolder());
            // When the device folder is missing, a null parent id is passed.
            File backupFile = dao.findFile("gz", "backup", folder != null ? folder.getId() : null);
            if (backupFile != null) {
                id = backupFile.getId();
            } else {
                id = null;
            }
            if (id != null) {
                Context context = this.repository.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // ensureDir yields null when the temp directory cannot be made, which leads to the
                // "unable to create file on device" exception.
                java.io.File tempDir = StorageDirs.ensureDir(StorageDirs.appRoot(context).getPath() + java.io.File.separator + "temp");
                if (tempDir != null) {
                    java.io.File downloadTarget = new java.io.File(tempDir.getPath(), "backup.gz");
                    DriveService dao2 = this.repository.driveDao;
                    if (dao2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("driveDao");
                        throw null;
                    }
                    dao2.downloadFile(downloadTarget, id);
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Resolves the same temp directory again for the import phase; checkNotNull
                    // throws if it is now null.
                    java.io.File temp = StorageDirs.ensureDir(StorageDirs.appRoot(context).getPath() + java.io.File.separator + "temp");
                    Intrinsics.checkNotNull(temp);
                    // Opens the archive that was just downloaded into temp.
                    java.io.File archive = downloadTarget;
                    // Although the file is named .gz, it is read as a zip archive.
                    ZipFile zipFile = new ZipFile(archive);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    List<? extends ZipEntry> entryList = Collections.list(entries);
                    for (ZipEntry entry : entryList) {
                        InputStream inputStream = zipFile.getInputStream(entry);
                        BufferedInputStream stream = new BufferedInputStream(inputStream);
                        // Each entry is resolved against the archive's parent directory, which is
                        // temp.
                        java.io.File target = new java.io.File(archive.getParentFile().getPath(), entry.getName());
                        String canonicalPath = target.getCanonicalPath();
                        Intrinsics.checkNotNullExpressionValue(canonicalPath, "path");
                        String path = archive.getParentFile().getCanonicalPath() + java.io.File.separator;
                        Intrinsics.checkNotNullExpressionValue(path, "file.parentFile.path");
                        // The trailing separator keeps a sibling such as "temp2" from matching the
                        // prefix. An entry like "../x" resolves outside temp and throws
                        // SecurityException, which stops the restore.
                        if (StringsKt.startsWith(canonicalPath, path, false)) {
                            try (FileOutputStream out = new FileOutputStream(target)) {
                                // The whole entry is read into memory and then written in one go.
                                out.write(kotlin.io.ByteStreamsKt.readBytes(stream));
                            }
                            stream.close();
                        } else {
                            throw new SecurityException("File corrupt. Zip Path Traversal Vulnerability exploited!");
                        }
                    }
                    zipFile.close();
                    // Deleting the archive first keeps backup.gz out of the listing below.
                    FilesKt.deleteRecursively(archive);
                    RealmHolder importer = new RealmHolder(context);
                    java.io.File[] extractedFiles = temp.listFiles();
                    // Throws if listFiles returns null, for example when temp is not a directory.
                    Intrinsics.checkNotNullExpressionValue(extractedFiles, "temp.listFiles()");
                    for (java.io.File next : extractedFiles) {
                        Intrinsics.checkNotNullExpressionValue(next, "it");
                        // Only the first file with a "realm" extension is restored; the remaining
                        // files go to moveTempFiles before temp is removed.
                        if (Intrinsics.areEqual(FilesKt.getExtension(next), "realm")) {
                            importer.restore(context, next);
                            next.delete();
                            BackupManager.moveTempFiles(context, temp);
                            FilesKt.deleteRecursively(temp);
                            return Unit.INSTANCE;
                        }
                    }
                    // Reached when no extracted file has the realm extension.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                throw new Exception("unable to create file on device");
            }
            throw new Exception("Backup file not found");
        } catch (Throwable thrown) {
            // Errors such as SecurityException or the messages above reach the caller unchanged,
            // not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the body without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
