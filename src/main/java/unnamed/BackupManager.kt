/*
 * Creates, lists, restores and deletes named backup folders, each holding an info.json written
 * with Gson and a copy of the Realm database file. Lookups use a "backup" folder in external app
 * storage when it is mounted, or in internal storage otherwise, while createBackup writes under
 * StorageDirs.appRoot. A restore replaces the database through RealmHolder, and if the folder
 * holds more files it also replaces the images folder contents. runWithTempCleanup deletes the
 * "temp" folder after its action, whether the action succeeds or fails.
 */
package unnamed

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.mellabex.costtrack.android.data.backup.BackupInfo
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

object BackupManager {
    /**
     * Only builds the path and does not create the folder, so callers check exists() themselves.
     */
    private fun externalBackupRoot(context: Context): File {
        val backupDir = run {
            val root = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                context.getExternalFilesDir(null)!!
            } else {
                context.filesDir
            }
            File(root.path + File.separator + "backup")
        }
        return backupDir
    }

    /**
     * ensureDir runs first, and deleteRecursively then removes the temp folder itself along with
     * its contents.
     */
    fun clearTempFiles(context: Context) {
        val tempDir = StorageDirs.ensureDir(StorageDirs.appRoot(context).path + File.separator + "temp")
        if (tempDir != null) {
            tempDir.deleteRecursively()
        }
    }

    @JvmStatic fun moveTempFiles(context: Context, tempDir: File) {
        val dataDir = ImageStorage.getImagesFolder(context)
        val tempFiles = tempDir.listFiles()
        // The images folder is emptied and refilled only when this folder holds at least one file
        // that is neither .realm nor .json; otherwise images stay as they are.
        if (tempFiles.any { it.extension != "realm" && it.extension != "json" }) {
            // Clearing first means copyTo, which does not overwrite by default, finds no existing
            // file with the same name.
            ImageStorage.getImagesFolder(context)?.listFiles()?.forEach { it.delete() }
            tempDir.listFiles().forEach { tempFile ->
                if (tempFile.extension != "realm" && tempFile.extension != "json") {
                    tempFile.copyTo(File(dataDir, tempFile.name))
                }
            }
        }
    }

    fun formatFileSize(size: Long): String {
        // Zero and negative sizes both get this label.
        if (size <= 0) return "Zero KB"

        // digitGroups is the whole power of 1024 at or below the size. For example, 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, so 1, which selects "KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

        val formatUs = DecimalFormat("#,##0").apply { roundingMode = RoundingMode.HALF_UP }
        val format = formatUs

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Only whole numbers are shown: 1536 / 1024 = 1.5 rounds HALF_UP to "2 KB", and 1023 stays
        // "1,023 B".
        return format.format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    fun getDataSize(context: Context): Long {
        // Sums only the files directly inside the images folder; a missing folder counts as 0.
        return ImageStorage.getImagesFolder(context)?.listFiles()?.sumOf { it.length() } ?: 0L
    }

    fun hasBackup(context: Context, name: String): Boolean {
        val rootDir = externalBackupRoot(context)
        // A backup counts only if its folder exists and is not empty.
        return rootDir.exists() && rootDir.isDirectory && File(rootDir.path + File.separator + name).let {
            it.exists() && it.isDirectory && it.listFiles().isNotEmpty()
        }
    }

    fun readBackupInfo(context: Context, name: String): BackupInfo {
        return File(externalBackupRoot(context).path + File.separator + name).let {
            // A missing folder returns a default BackupInfo, but a folder without info.json makes
            // readText throw.
            if (!it.exists() || !it.isDirectory) {
                BackupInfo()
            } else {
                val infoFile = File("${it.path}${File.separator}info.json")
                Gson().fromJson(infoFile.readText(), BackupInfo::class.java)
            }
        }
    }

    fun deleteBackup(context: Context, name: String) {
        File(externalBackupRoot(context).path + File.separator + name).let {
            // A missing or empty folder throws instead of being silently ignored.
            if (!it.exists() || !it.isDirectory || it.listFiles().isEmpty()) {
                throw Exception("Backup already deleted")
            }
            it.deleteRecursively()
        }
    }

    @Throws(Exception::class)
    fun createBackup(context: Context, name: String, info: BackupInfo) {
        val backupDir = StorageDirs.ensureDir(StorageDirs.appRoot(context).path + File.separator + "backup")
            .let { File("${it?.path}${File.separator}${name}") }
        // Removing an earlier backup with the same name lets the later copyTo succeed, since
        // copyTo will not overwrite an existing file.
        if (backupDir.exists() && backupDir.isDirectory) {
            backupDir.deleteRecursively()
        }

        backupDir.mkdir()
        val file = File(backupDir.path, "info.json")
        val output = Gson().toJson(info)
        val fos = FileOutputStream(file)
        val osw = OutputStreamWriter(fos)
        osw.write(output)
        osw.close()

        // The database file is copied from the path in the Realm configuration, after info.json
        // has been written.
        val realmHolder = RealmHolder(context)
        val destFile = File(backupDir.path, "default.realm")
        val realmPath = realmHolder.getRealm().configuration.path

        File(realmPath!!).copyTo(destFile)
    }

    fun restoreBackup(context: Context, name: String) {
        File(externalBackupRoot(context).path + File.separator + name).let {
            if (!it.exists() || !it.isDirectory || it.listFiles().isEmpty()) {
                throw Exception("unable to create backup directory")
            }

            RealmHolder(context).apply {
                // first throws NoSuchElementException when the folder has no default.realm file.
                val source = it.listFiles().first { file -> file.name == "default.realm" }
                restore(context, source)
                // More than one file means the folder holds files besides the database, so images
                // are restored too.
                if (it.listFiles().size > 1) {
                    moveTempFiles(context, it)
                }
            }
        }
    }


    suspend fun runWithTempCleanup(context: Context, action: suspend () -> Unit) {
        try {
            action()
        } catch (e: Throwable) {
            // The exception is logged and then rethrown, and finally clears temp on success as
            // well as on failure.
            Logger3.log("Rethrowing exception ${e.localizedMessage} and clean temp folder")
            throw e
        } finally {
            clearTempFiles(context)
        }
    }
}
