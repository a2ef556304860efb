/*
 * Finds the backup-info JSON files through the repository's Drive DAO, downloads each one in
 * parallel into a local directory, parses it with Gson into a BackupInfo and posts the whole list
 * to backupInfosLiveData.
 */
package unnamed

import android.os.Environment
import com.google.gson.Gson
import com.mellabex.costtrack.android.data.backup.BackupInfo
import com.mellabex.costtrack.android.tools.backup.GoogleDriveException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.io.File

suspend fun DriveLoadListCoroutine(scope: CoroutineScope, repository: GoogleDriveRepository) {
        val files = repository.driveDao.queryFiles("json", "cost_track_backup_info.json", null)
        // With no match, the LiveData still gets an empty list before NoData is thrown, so
        // observers see an empty list rather than stale entries.
        if (files.isEmpty()) {
            repository.backupInfosLiveData.postValue(emptyList())
            throw GoogleDriveException.NoData()
        }
        // Uses app-specific external storage when it is mounted, else internal files; the !!
        // throws if the external directory comes back null.
        val cacheDir = (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) repository.context.getExternalFilesDir(null) else repository.context.filesDir)!!
        val loadListTasks = files.map { file: com.google.api.services.drive.model.File ->
            scope.async<BackupInfo> {
                val destinationFile = File(cacheDir.path, file.id + ".json")
                try {
                    repository.driveDao.downloadFile(destinationFile, file.id)
                    return@async Gson().fromJson(AndroidUtils.readFileText(destinationFile), BackupInfo::class.java)
                } finally {
                    destinationFile.delete()
                }
            }
        }
        // awaitAll keeps the order of files and fails as soon as any task throws, in which case
        // nothing is posted.
        val loadList = loadListTasks.awaitAll()
        repository.backupInfosLiveData.postValue(loadList)
    }
