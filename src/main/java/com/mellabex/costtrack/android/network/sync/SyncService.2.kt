package com.mellabex.costtrack.android.network.sync

import android.app.Notification
import android.app.Service
import android.os.Build
import android.util.Xml
import com.mellabex.costtrack.android.R
import java.io.StringWriter
import java.math.BigDecimal
import kotlin.math.max
import unnamed.CloudFile
import unnamed.CoroutineResults
import unnamed.DateTimeUtils
import unnamed.DeletedItem
import unnamed.DeletedItem2
import unnamed.DropboxCloudManager
import unnamed.EntryRecord
import unnamed.GeoTag
import unnamed.LazyDependency
import unnamed.LedgerRepository
import unnamed.NotificationScheduler
import unnamed.RealmProvider
import unnamed.RealmQueryUtils
import unnamed.RecordEntity
import unnamed.SharedPrefHelper
import unnamed.SheetEntity
import unnamed.SheetItem

class SyncService : Service() {

    private val TAG = SyncService::class.java.simpleName

    private val categoriesLazy: LazyDependency
    private val cloudFolderLazy: LazyDependency
    private val categoryIconCache: LazyDependency

    private lateinit var cloudManager: DropboxCloudManager
    private lateinit var accountId: String
    private lateinit var deviceId: String
    private var lastSyncTime: Long = 0
    private lateinit var realmProvider: RealmProvider
    private lateinit var sharedPrefHelper: SharedPrefHelper

    private val plistWriter = CoroutineResults()

    private val pendingFileNames = ArrayList<String>()

    private var pendingChanges: Pair<List<String>, List<String>>? = null
    private val changedFiles = ArrayList<String>()
    private var cachedTemplates = ArrayList<SheetEntity>()
    private val batchSize: Int

    /**
     * Uploads every synced sheet modified after lastSyncTime, skipping guids in pendingFileNames;
     * for each sheet it may write a contents plist, a deleted-items plist and props.plist into
     * DB/<guid>.
     */
    private suspend fun uploadRemoteSheets(ps: LedgerRepository) {
        val sheetsToUpload = ps.realm.where(SheetItem::class.java)
            .equalTo("costSheetSync", true)
            .greaterThan("dateModifiedForSync", lastSyncTime)
            .findAll()

        // Sheets whose guid is in the skip list are left out
        val sheets = if (pendingFileNames.isNotEmpty()) {
            sheetsToUpload.where().not().`in`("guid", pendingFileNames.toTypedArray()).findAll()
        } else sheetsToUpload

        sheets.size

        // Iterates over a copy of the query result so the loop works on a fixed list of sheets.
        ArrayList(sheets).forEach { sheet ->
            val sheetGuid = sheet.globalId
            val cloudFiles = ArrayList<CloudFile>()

            // Newest deletion date among this sheet's deleted items, or 0 when the list is empty,
            // so an empty list never passes the lastSyncTime check below.
            val deletedTimeStamp = ps.getDeletedItems(sheetGuid).where()
                .max("dateDeleted")?.toLong() ?: 0L

            // Takes the newest deletion of type 5 or 0 recorded for this sheet; 0 when there is
            // none, so a sheet without such deletions falls back to record modification times
            // alone.
            val modifiedTimestamp = ps.realm.where(DeletedItem::class.java)
                .beginGroup()
                .equalTo("type", 5)
                .or()
                .equalTo("type", 0)
                .endGroup()
                .equalTo("sheetId", sheetGuid)
                .max("dateDeleted")?.toLong() ?: 0L

            val recordModifiedTimestamp = ps.realm.where(RecordEntity::class.java)
                .equalTo("sheetId", sheetGuid)
                .max("dateModified")?.toLong() ?: 0L

            // A sheet's contents plist is rebuilt when either a record changed or a type 5/0
            // deletion happened after the last sync; for example deletion at 900, record edit at
            // 700 and lastSyncTime 800 still triggers an upload.
            val latestModified = max(modifiedTimestamp, recordModifiedTimestamp)

            if (latestModified > lastSyncTime) {
                val changedRecords = ps.getRecords(sheetGuid)

                val usersRecords = changedRecords.map {
                    // Each image path is queued once per service run even if several records share
                    // it, and only for records modified after the last sync.
                    if (it.imagePath
                            .isNotEmpty() && it.dateModified > lastSyncTime && !changedFiles.contains(it.imagePath)
                    ) {
                        changedFiles.add(it.imagePath)
                    }

                    val date = DateTimeUtils.formatSyncTime(it.date)
                    val modified = DateTimeUtils.formatSyncTime(it.dateModified)
                    // An empty category globalId is written as the literal text "null" so the
                    // field is never blank in the plist.
                    val category = ps.getCategory(it.categoryId).globalId.ifEmpty { "null" }
                    val transferEntry = it.transferEntry

                    // The current locale is resolved here but not used further
                    if (Build.VERSION.SDK_INT >= 24) {
                        applicationContext.resources.configuration.locales.get(0)
                    } else {
                        applicationContext.resources.configuration.locale
                    }

                    // Rebuilds the stored amount from two integer parts: integerPart shifted right
                    // four decimal places plus fractionalPart shifted left twelve, so integerPart
                    // 12 and fractionalPart 500000000000 give 120000.5.
                    val balance = BigDecimal.valueOf(it.integerPart).movePointRight(4)
                        .add(BigDecimal.valueOf(it.fractionalPart).movePointLeft(12))

                    val place = RealmQueryUtils.findFirstEqual(
                        it.place.id, ps.database.realm.where(GeoTag::class.java), "id"
                    ) as GeoTag?

                    EntryRecord(
                        balance.toString(),
                        category,
                        it.comment,
                        date,
                        it.entryType,
                        it.globalId,
                        modified,
                        transferEntry,
                        it.audioPath,
                        it.imagePath,
                        place?.name ?: "",
                        place?.address ?: ""
                    )
                }

                val serializer = Xml.newSerializer()
                val writer = StringWriter()
                serializer.setOutput(writer)
                serializer.startDocument("UTF-8", true)
                serializer.ignorableWhitespace("\n")
                serializer.startTag("", "plist")
                serializer.attribute("", "version", "1.0")
                serializer.ignorableWhitespace("\n")
                serializer.startTag("", "dict")
                serializer.ignorableWhitespace("\n    ")
                serializer.startTag("", "key")
                serializer.text("contents")
                serializer.endTag("", "key")
                serializer.ignorableWhitespace("\n    ")
                serializer.startTag("", "array")
                // Records are written in the order getRecords returns them; each becomes a dict
                // with keys in fixed alphabetical order.
                for (record in usersRecords) {
                    serializer.ignorableWhitespace("\n        ")
                    serializer.startTag("", "dict")
                    serializer.ignorableWhitespace("\n")
                    plistWriter.writePlistEntry(serializer, "audioPath", "string", record.audioPath, 3)
                    plistWriter.writePlistEntry(serializer, "balance", "real", record.balance, 3)
                    plistWriter.writePlistEntry(serializer, "category", "string", record.category, 3)
                    // Only the comment entry passes the extra true flag to writePlistEntry.
                    plistWriter.writePlistEntry(serializer, "comment", "string", record.comment, 3, true)
                    plistWriter.writePlistEntry(serializer, "date", "date", record.date, 3)
                    plistWriter.writePlistEntry(serializer, "entryType", "integer", record.entryType.toString(), 3)
                    plistWriter.writePlistEntry(serializer, "globalId", "string", record.globalId, 3)
                    plistWriter.writePlistEntry(serializer, "modified", "date", record.modified, 3)
                    plistWriter.writePlistEntry(serializer, "place", "string", record.place, 3)
                    plistWriter.writePlistEntry(serializer, "placeAddress", "string", record.placeAddress, 3)
                    plistWriter.writePlistEntry(serializer, "imagePath", "string", record.imagePath, 3)
                    plistWriter.writePlistEntry(serializer, "transferEntry", "string", record.transferEntry, 3)
                    serializer.ignorableWhitespace("        ")
                    serializer.endTag("", "dict")
                }
                serializer.ignorableWhitespace("\n    ")
                serializer.endTag("", "array")
                serializer.ignorableWhitespace("\n")
                serializer.endTag("", "dict")
                serializer.ignorableWhitespace("\n")
                serializer.endTag("", "plist")
                serializer.ignorableWhitespace("\n")
                serializer.endDocument()

                // The contents plist is gzipped and named after the sheet guid; the deleted plist
                // is gzipped too, while props.plist is uploaded uncompressed.
                val plist = writer.toString().toByteArray(Charsets.UTF_8)
                val compressed = plistWriter.gzip(plist)
                cloudFiles.add(CloudFile("${sheet.globalId}.plist.gz", compressed, sheet.dateModifiedForSync))
            }

            if (deletedTimeStamp > lastSyncTime) {
                val deletedItems = ps.getDeletedItems(sheetGuid).map {
                    val dateDeleted = DateTimeUtils.formatSyncTime(it.dateDeleted)
                    DeletedItem2(it.globalId, dateDeleted)
                }

                val plistByteArray = plistWriter.createDeletedPlist(deletedItems)
                val compressed = plistWriter.gzip(plistByteArray)
                // The deleted list is rebuilt from all deleted items of the sheet, not only those
                // newer than the last sync.
                cloudFiles.add(CloudFile("deleted.plist.gz", compressed, sheet.dateModifiedForSync, false))
            }

            // Sheet properties are uploaded only when the sheet itself changed after the last
            // sync, independent of record changes.
            if (sheet.dateModifiedForSync > lastSyncTime) {
                val date = DateTimeUtils.formatSyncTime(sheet.date)
                val includeInExpenses = if (sheet.includeInExpenses) 1 else 0

                val serializer = Xml.newSerializer()
                val writer = StringWriter()
                serializer.setOutput(writer)
                serializer.startDocument("UTF-8", true)
                serializer.ignorableWhitespace("\n")
                serializer.startTag("", "plist")
                serializer.attribute("", "version", "1.0")
                serializer.ignorableWhitespace("\n")
                serializer.startTag("", "dict")
                serializer.ignorableWhitespace("\n")
                plistWriter.writePlistEntry(serializer, "currency", "string", sheet.currency)
                plistWriter.writePlistEntry(serializer, "date", "date", date)
                plistWriter.writePlistEntry(serializer, "globalId", "string", sheet.globalId)
                plistWriter.writePlistEntry(serializer, "includeInExpenses", "integer", includeInExpenses.toString())
                plistWriter.writePlistEntry(serializer, "initialBalance", "real", sheet.initBalance)
                plistWriter.writePlistEntry(serializer, "order", "integer", sheet.order.toString())
                plistWriter.writePlistEntry(serializer, "title", "string", sheet.title)
                serializer.endTag("", "dict")
                serializer.ignorableWhitespace("\n")
                serializer.endTag("", "plist")
                serializer.ignorableWhitespace("\n")
                serializer.endDocument()

                val xmlContent = writer.toString().toByteArray(Charsets.UTF_8)
                cloudFiles.add(CloudFile("props.plist", xmlContent, sheet.dateModifiedForSync, false))
            }

            // Nothing is created or uploaded for a sheet with no changes, so unchanged sheets cost
            // no remote calls.
            if (cloudFiles.isNotEmpty()) {
                // Each sheet lives in its own folder under DB, named by its guid; the folder is
                // created before files are uploaded into it.
                val filePath = "DB/${sheet.globalId}"
                cloudManager.createFolder(filePath)
                cloudManager.uploadFiles(cloudFiles, filePath)
            }
        }
    }

    /**
     * Builds the sync progress notification; progress runs from 0 to 100 and the bar turns
     * indeterminate exactly at 100.
     */
    private fun createNotification(progress2: Int): Notification {

        return NotificationScheduler.createNotificationBuilder(
            R.string.dropbox_sync, applicationContext,
            "com.mellabex.costtrack.android.network.sync.SyncService.SYNC_NOTIFICATION_CHANNEL_ID"
        )
            .setSmallIcon(R.drawable.ic_app_white)
            .setContentTitle(this.application.getString(R.string.dropbox_syncing))
            .setProgress(100, progress2, progress2 == 100)
            .build()
    }

    /**
     * Creates the top-level remote folders before any sheet upload, then writes
     * SettingsAudio.plist into Audio carrying Dropbox_DB_Version 4.
     */
    private suspend fun checkAndCreateRemoteFolders() {
        cloudManager.createFolder("DB")
        cloudManager.createFolder("TemplatesAudio")
        cloudManager.createFolder("Images")
        cloudManager.createFolder("Categories")
        cloudManager.createFolder("Audio")

        val serializer = Xml.newSerializer()
        val writer = StringWriter()
        serializer.setOutput(writer)
        serializer.startDocument("UTF-8", true)
        serializer.ignorableWhitespace("\n")
        serializer.startTag("", "plist")
        serializer.attribute("", "version", "1.0")
        serializer.ignorableWhitespace("\n")
        serializer.startTag("", "dict")
        serializer.ignorableWhitespace("\n")
        plistWriter.writePlistEntry(serializer, "Dropbox_DB_Version", "integer", 4.toString())
        serializer.endTag("", "dict")
        serializer.ignorableWhitespace("\n")
        serializer.endTag("", "plist")
        serializer.ignorableWhitespace("\n")
        serializer.endDocument()

        val plistByteArray = writer.toString().toByteArray(Charsets.UTF_8)
        // The settings file is stamped with the current time rather than a sheet modification
        // time.
        val createdAt = DateTimeUtils.nowMillis()
        val cloudFile =
            CloudFile(
                "SettingsAudio.plist", plistByteArray, createdAt, false
            )
        cloudManager.uploadFiles(
            listOf(cloudFile), "Audio"
        )
    }
}
