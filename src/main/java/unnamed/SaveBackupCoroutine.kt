/*
 * Builds a backup and uploads it to Google Drive. Three async jobs start in the given scope. One
 * finds or creates a per-device folder under the backup root. One copies the images and the Realm
 * database into a temp folder and zips them. One writes the backup info as JSON. The folder id is
 * awaited first, then each file as it is uploaded, and finally the cached backup list is updated.
 */
package unnamed

import android.os.Build
import com.google.gson.Gson
import com.mellabex.costtrack.android.data.backup.BackupInfo
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SaveBackupCoroutine(private val backupInfo: BackupInfo, private val repository: GoogleDriveRepository) {
  suspend fun run(scope: CoroutineScope) {
    BackupManager.runWithTempCleanup(repository.context) {
      val deviceFolderId = scope.async {
        repository.driveDao.run {
          // The manufacturer and model name give each device its own folder. A folder found under
          // the root is reused, otherwise one is created.
          val name = "${Build.MANUFACTURER} ${Build.MODEL}"
          val rootFolder = getOrCreateBackupFolder()
          findFolder(name, rootFolder)?.id
            ?: createFolder(name, listOf(rootFolder))
        }
      }

      val backupFile = scope.async {
        // 1) Copy image folder to temp
        val context = repository.dbRepository.context
        val tempPath = StorageDirs.ensureDir(StorageDirs.appRoot(context).path + File.separator + "temp")

        val photoDir = ImageStorage.getImagesFolder(context)
        // Images are copied only when their folder exists, has entries and the temp folder was
        // created, so a missing or empty folder adds nothing.
        if (photoDir != null && photoDir.exists() && photoDir.listFiles()?.isNotEmpty() == true && tempPath != null) {
          photoDir.copyRecursively(tempPath)
        }

        // 2) Copy database to temp
        if (tempPath == null) {
          throw Exception("unable to compress backup file")
        }
        val dbFile = File(repository.dbRepository.realm.configuration.path)
        val tempFile = StorageDirs.ensureDir(StorageDirs.appRoot(context).path + File.separator + "temp")
        // The true flag overwrites a database copy left from an earlier run.
        dbFile.copyTo(File(tempFile, dbFile.name), true)

        // 3) Create ZIP-archive with data and images folder
        val zipPath = File(tempPath.parentFile.path, "backup.gz")
        val fileStream = FileOutputStream(zipPath)
        val zipStream = ZipOutputStream(BufferedOutputStream(fileStream))
        var inputStream: BufferedInputStream? = null
        // A failure while compressing leaves no archive and is reported below
        val zipFile = try {
          // Each top-level entry of the temp folder becomes one archive entry, named after the
          // file.
          for (file in tempPath.listFiles()) {
            val entry = ZipEntry(file.name)
            inputStream?.close()
            inputStream = BufferedInputStream(FileInputStream(file))
            zipStream.putNextEntry(entry)
            zipStream.write(AndroidUtils.readFileBytes(file))
          }
          zipPath
        } catch (exception: Exception) {
          null
        } finally {
          zipStream.close()
          inputStream?.close()
          fileStream.close()
        }
        zipFile ?: throw Exception("unable to compress backup file")
      }

      val infoFile = scope.async {
        // 0) Create temp folder
        val context = repository.dbRepository.context
        val tempPath = StorageDirs.ensureDir(StorageDirs.appRoot(context).path + File.separator + "temp")
          ?: throw Exception("unable to create a temp folder")

        // 1) Serialize backup info and save to file
        val infoPath = File(tempPath.path, "info.json")
        // use closes the writer even if serialization or writing throws.
        OutputStreamWriter(FileOutputStream(infoPath)).use {
          it.write(Gson().toJson(backupInfo))
        }
        infoPath
      }

      val folderId = deviceFolderId.await()
      repository.driveDao.uploadFile(backupFile.await(), folderId, "backup")
      repository.driveDao.uploadFile(infoFile.await(), folderId, "cost_track_backup_info")

      val files = repository.backupInfosLiveData.value.orEmpty().toMutableList()
      // Keeps one entry per device by dropping any older info for this device before adding the
      // new one. A null list starts empty.
      files.removeAll { it.device == backupInfo.device }
      files.add(backupInfo)
      repository.backupInfosLiveData.postValue(files)
    }
  }
}
