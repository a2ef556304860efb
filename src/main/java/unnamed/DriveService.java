/*
 * Wraps Google Drive v3 file operations: name-based queries, folder lookup and creation, an upload
 * that updates or creates, and download. The Drive client is built lazily on the first
 * getDriveService call, so the constructor does no setup work. Every IOException is rethrown
 * through rethrowUnchecked, so callers get the original checked exception without a throws clause.
 */
package unnamed;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

public final class DriveService {
    public final Lazy driveService;

    public DriveService(AuthTokenProvider credential, String appName) {
        driveService = LazyKt.lazy(new DriveServiceFactory(credential, appName));
    }

    public final Drive getDriveService() {
        Object service = this.driveService.getValue();
        return (Drive) service;
    }

    public final List<File> queryFiles(String type, String fileName, String parentId) {
        // For type json and name backup.json the query reads mimeType = 'application/json' and
        // name = 'backup.json' and trashed = false.
        String query = "mimeType = 'application/" + type + "' and name = '" + escapeQueryValue(fileName)
                + "' and trashed = false ";
        // With a null parentId the search covers all of Drive rather than one folder.
        if (parentId != null) {
            query = query + "and '" + escapeQueryValue(parentId) + "' in parents";
        }

        try {
            Drive.Files.List request = this.getDriveService().files().list().setQ(query).setSpaces("drive");
            FileList info = request.execute();
            List<File> files = info.getFiles();
            Logger3.log("Found " + files.size() + " files of " + fileName + " in Google Drive");
            return info.getFiles();
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Escapes a value placed inside single quotes of a Drive query.
    private static String escapeQueryValue(String value) {
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled again; O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public final File findFile(String type, String fileName, String parentId) {
        // The type doubles as the extension: type csv and name data search for data.csv with mime
        // type application/csv, returning the first match or null.
        return CollectionsKt.firstOrNull(this.queryFiles(type, fileName + "." + type, parentId));
    }

    public final String createFolder(String folderName, List<String> parentIds) {
        File directory = new File();
        directory.setName(folderName);
        directory.setParents(parentIds);
        directory.setMimeType("application/vnd.google-apps.folder");
        try {
            // Only the id field is requested, so the returned File carries just the new folder's
            // id.
            String folderId = this.getDriveService().files().create(directory).setFields("id").execute().getId();
            return folderId;
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    public final File findFolder(String folderName, String parentId) {
        return CollectionsKt.firstOrNull(this.queryFiles("vnd.google-apps.folder", folderName, parentId));
    }

    /**
     * Searches all of Drive for the folder by name, and creates it with no
     * parents when it is not found or has no id.
     */
    public final String getOrCreateBackupFolder() {
        String folderId = null;
        File folder = this.findFolder("Cost Track Backup", null);
        if (folder != null) {
            folderId = folder.getId();
        }

        return folderId != null ? folderId : this.createFolder("Cost Track Backup", Collections.emptyList());
    }

    public final void uploadFile(java.io.File localFile, String parent, String fileName) {
        // The lookup uses the local file's extension and the given base name; on a match the
        // content is replaced in place, otherwise result stays null and a new file is created
        // under parent.
        File existing = this.findFile(FilesKt.getExtension(localFile), fileName, parent);
        Unit result;
        if (existing != null) {
            Logger3.log("File " + fileName + " found in Google Drive");
            File metadata = new File();
            metadata.setName(existing.getName());
            metadata.setParents(existing.getParents());
            FileContent mediaContent = new FileContent("application/" + FilesKt.getExtension(localFile), localFile);
            try {
                this.getDriveService().files().update(existing.getId(), metadata, mediaContent).setFields("id").execute();
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        if (result == null) {
            File metadata = new File();
            metadata.setName(fileName + '.' + FilesKt.getExtension(localFile));
            // A new file is named base.extension, which is the name findFile searches for.
            metadata.setParents(Collections.singletonList(parent));
            FileContent mediaContent = new FileContent("application/" + FilesKt.getExtension(localFile), localFile);
            try {
                this.getDriveService().files().create(metadata, mediaContent).setFields("id").execute();
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }
    }

    public final void downloadFile(java.io.File localFile, String fileId) {
        try {
            FileOutputStream outputStream = new FileOutputStream(localFile);
            this.getDriveService().files().get(fileId).executeMediaAndDownloadTo(outputStream);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
