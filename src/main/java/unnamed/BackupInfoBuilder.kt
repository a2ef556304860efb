/*
 * Fills a BackupInfo for the current device: app name, maker and model, a fixed version string,
 * the current time, and the record and sheet counts from Realm. File counts come from halving the
 * images folder listing. Sizes come from BackupManager.getDataSize plus the length of the Realm
 * file. A second RealmHolder is made only to read a schema version.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.data.backup.BackupInfo
import java.io.File

/**
 * ListUtils.buildBackupInfo: the description of a backup of this device's data (records, sheets,
 * photo and database files). It stands beside ListUtils because it needs the Realm classes, which
 * ListUtils itself does not.
 */
fun ListUtils.Companion.buildBackupInfo(context: Context): BackupInfo {
    // Starts at 0 so it stays 0 when the images folder or its listing is missing.
    var exportCount = 0
    val backupInfo = BackupInfo()
    val databaseHelper = RealmHolder(context)
    backupInfo.appName = context.getString(R.string.app_name)
    backupInfo.device = "${Build.MANUFACTURER} ${Build.MODEL}"
    backupInfo.appVersion = "2.4.6"
    backupInfo.timeMillis = System.currentTimeMillis()
    val provider = databaseHelper.realmProvider
    // findAll().size counts every Record and every Sheet object in the realm, with no filter.
    backupInfo.records = provider.getRealm().where(Record::class.java).findAll().size
    backupInfo.sheets = provider.getRealm().where(Sheet::class.java).findAll().size
    val applicationContext = context.applicationContext
    val exportDirectory = ImageStorage.getImagesFolder(applicationContext)
    // list() can return null, for example when the folder does not exist; that case counts as 0
    // archives.
    val exportNames = exportDirectory?.list()
    // Two directory entries count as one archive: 6 entries give 3.
    val archiveCount = if (exportNames != null) exportNames.size / 2 else 0
    // The photo size is the whole data size from getDataSize, not a sum over the listed entries.
    backupInfo.photoFiles =
        "$archiveCount (${BackupManager.formatFileSize(BackupManager.getDataSize(applicationContext))})"
    backupInfo.databaseFiles =
        "1 (${BackupManager.formatFileSize(File(provider.getRealm().configuration.path).length())})"
    val exportDirectory1 = ImageStorage.getImagesFolder(context.applicationContext)
    if (exportDirectory1 != null) {
        val names = exportDirectory1.list()
        if (names != null) {
            exportCount = names.size / 2
        }
    }
    // The count is one above the pair count, and the size below adds the database file's
    // length to the export directory size.
    exportCount++
    val realmLength = File(provider.getRealm().configuration.path).length()
    // Worked example: 6 entries in the images folder give exportCount 3, then 4 after the
    // increment, so this reads "4 (size)", where size also includes the database file.
    backupInfo.totalFiles =
        "$exportCount (${BackupManager.formatFileSize(BackupManager.getDataSize(context) + realmLength)})"
    // A second, separate provider; its realm is checked for being closed before its schema version
    // is read.
    val otherProvider = RealmHolder(context).realmProvider
    // Holds the schema version of a second provider's realm, or 0 when that realm is
    // closed.
    backupInfo.dbVersion = (if (!otherProvider.getRealm().isClosed()) {
        otherProvider.getRealm().configuration.schemaVersion
    } else {
        0L
    }).toString()
    return backupInfo
}
