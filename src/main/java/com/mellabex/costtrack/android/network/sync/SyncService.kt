/*
 * Runs one two-way sync between the local Realm ledger and a cloud folder, from a foreground
 * service that receives its credentials and arguments in the start intent. onStartCommand reads
 * those arguments and launches launchFlow on a background coroutine. launchFlow checks the root
 * folder, takes a remote lock, runs startSync, releases the lock, then broadcasts a status and
 * stops the service. startSync first downloads categories, images, the sheet folder list,
 * templates, sheets and groups through syncLocalFiles, then uploads local changes through
 * syncRemoteFiles, so remote state is merged before anything is pushed. Fields such as
 * lastSyncTime, changedFiles, pendingFileNames, pendingChanges, plistNames and cachedTemplates
 * carry results from the download steps to the upload steps, so the order of calls matters.
 */
package com.mellabex.costtrack.android.network.sync

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.util.Xml
import com.dropbox.core.json.JsonReadException
import com.dropbox.core.oauth.DbxCredential
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.network.CloudException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.StringWriter
import java.math.BigDecimal
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CategoryIcon
import unnamed.CategoryIdChangeTransaction
import unnamed.CloudFile
import unnamed.DateTimeUtils
import unnamed.DeleteGroupTransaction
import unnamed.DeletedCategoryItem
import unnamed.DeletedCategoryTransaction
import unnamed.DeletedItem
import unnamed.DeletedItemDto
import unnamed.DropboxCloudManager
import unnamed.EntityBase
import unnamed.EntryRecord
import unnamed.GeoTag
import unnamed.GroupData
import unnamed.GroupEntity
import unnamed.RecordUtils
import unnamed.IconHelper
import unnamed.ImageStorage
import unnamed.LedgerRepository
import unnamed.NotificationScheduler
import unnamed.PlistUtils
import unnamed.RealmProvider
import unnamed.PlistEntry
import unnamed.Record
import unnamed.RecordDeletedItemTransaction
import unnamed.RecordEntity
import unnamed.RecordTemplate
import unnamed.SaveGroupsTransaction
import unnamed.SaveTemplatesTransaction
import unnamed.SettingsPrefs
import unnamed.Sheet
import unnamed.SheetEntity
import unnamed.SheetParsed
import unnamed.SheetRelinkTransaction
import unnamed.SubcategoryData
import unnamed.SyncCategoryItem

/**
 * Background service that synchronizes local data with the cloud.
 */
class SyncService : Service() {

    private val TAG = SyncService::class.java.simpleName

    // Koin lookups, each made on first use: the realm provider, the repositories the category
    // sync works through, and the category icon lookups.
    private val categoriesLazy = lazy(SyncServiceKoinRealmProvider(this))
    private val cloudFolderLazy = lazy(SyncServiceKoinSyncDependencyProvider(this))
    /**
     * Only syncImages reads this, to check whether any category still references a local custom
     * icon before that icon file is deleted.
     */
    private val categoryIconCache = lazy(SyncServiceKoinSettingsRepositoryProvider(this))

    /**
     * Both lateinit fields are assigned in onStartCommand, sharedPrefHelper directly and
     * cloudManager inside the coroutine just before launchFlow. Any method that reaches them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefHelper: SettingsPrefs
    lateinit var cloudManager: DropboxCloudManager
    /**
     * Stays null when the credential extra is missing or fails to parse as JSON. In that case
     * onStartCommand starts no sync.
     */
    var dropboxCredentials: DbxCredential? = null

    /**
     * deviceId is the value lockSync writes into the remote lock file. The sync only starts when
     * both accountId and deviceId are non-empty.
     */
    private var accountId = ""
    private var deviceId = ""
    /**
     * Lower bound for every "changed since" query and every listFiles call. The value -1 means no
     * earlier sync: checkSyncFolder returns early, the category merge skips its date comparison,
     * and several uploads then include everything.
     */
    private var lastSyncTime = -1L
    /**
     * A single PlistUtils instance does all plist writing, parsing, gzip and ungzip for every step
     * of the run. The steps run one after another on one coroutine.
     */
    private val plistWriter = PlistUtils()
    // guids of sheets that did not exist locally before the sync
    private val pendingFileNames = arrayListOf<String>()
    /**
     * syncCategories sets this to (guids forced into the category upload, guids kept with their
     * remote id). syncRemoteCategories uploads the first list unconditionally and leaves the
     * second out of its date-based selection. Until syncCategories assigns it, both lists are
     * empty.
     */
    private var pendingChanges: Pair<List<String>, List<String>> = Pair(listOf(), listOf())
    /**
     * Collects image file names to upload. uploadRemoteSheets adds record pictures and
     * syncRemoteFiles adds changed category icons, then uploadImages sends them. It is not cleared
     * during a run.
     */
    private val changedFiles = arrayListOf<String>()
    /**
     * Names, without ".plist", of category files that the remote listing marks as deleted.
     * syncRemoteCategories adds these guids to its upload query.
     */
    private var plistNames = arrayListOf<String>()
    /**
     * Remote DB folder entries listed by syncDBs. syncSheets splits them on isActive into a relink
     * pass and a download pass.
     */
    private var cachedTemplates = arrayListOf<SheetEntity>()
    private val batchSize = 200
    val responseCode = 200

    /**
     * Uses notification id 1, the same id passed to startForeground, so each call replaces the
     * foreground notification. The broadcast sends status 6 with the progress capped at 100.
     */
    private fun showProgressNotification(progress: Int) {
        val notification = createNotification(progress)
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1, notification)
        sendStatusBroadcast(6, minOf(progress, 100))
    }

    /**
     * Removals run before the empty check, so deleted categories are removed from the cloud even
     * when no category changed. Each changed category becomes one "<guid>.plist" stamped with its
     * own dateModified.
     */
    private suspend fun uploadCategories(changedCategories: List<EntityBase>,
                                         removed: List<DeletedItem>) {
        // For example, a deleted item with guid "abc" removes "abc.plist" from the "Categories"
        // folder.
        if (!removed.isEmpty()) {
            val fileNames = removed.map { it.guid + ".plist" }
            cloudManager.removeFiles(fileNames, "Categories")
        }
        if (changedCategories.isEmpty())
            return
        val cloudFiles = changedCategories.map {
            val key = it.entityId
            val guid = it.guid
            val title = it.name
            val status = it.status
            //send shortened path to image name
            val iconName = if (it.iconFilename.contains("category_icon"))
                // Bundled icons keep their file name with the extension, and other icons lose the
                // folder and the extension. For example, "/x/category_icon_3.png" becomes
                // "category_icon_3.png" and "/x/food.png" becomes "food". syncCategories turns a
                // name starting with category_icon back into a local path when it downloads.
                it.iconFilename.substring(it.iconFilename.lastIndexOf("/") + 1)
            else
                it.iconFilename.substring(it.iconFilename.lastIndexOf("/") + 1, it.iconFilename.lastIndexOf("."))

            // The five keys written here are the ones syncCategories reads back: categoryID,
            // globalId, imageName, name and typeEntry. Renaming any of them breaks the round trip.
            CloudFile("${it.guid}.plist",
                    plistWriter.run {
                        this.write {
                            element("categoryID", "integer", key.toString())
                            element("globalId", "string", guid)
                            element("imageName", "string", iconName)
                            element("name", "string", title)
                            element("typeEntry", "integer", status.toString())
                        }
                    }.toByteArray(), it.dateModified)
        }
        cloudManager.uploadFiles(cloudFiles, "Categories")
    }

    /**
     * Category icons are read from the images folder under their own names. Every other image is
     * sent twice: the full picture under its name and the thumbnail under "<name>.thumb", which
     * syncImages strips again. If either read throws FileNotFoundException, that image is skipped
     * entirely, because both files are added only after both reads succeed. Removals run even when
     * nothing is left to upload.
     */
    private suspend fun uploadImages(changedImages: ArrayList<String>, removedImages: List<String>) {
        val cloudFiles = arrayListOf<CloudFile>()
        changedImages.forEach {
            try {
                // Icon names are file names inside the images folder. Other names are resolved
                // through getPicturePath, with false for the full picture and true for the
                // thumbnail.
                if (it.contains("category_icon")) {
                    val icons = ImageStorage.getImagesFolder(applicationContext)
                    val data = File(icons, it).readBytes()
                    cloudFiles.add(CloudFile(it, data, DateTimeUtils.nowMillis()))
                } else {
                    // The two picture reads run on the IO dispatcher. The icon read above runs on
                    // the caller's dispatcher.
                    val data = withContext(Dispatchers.IO) {
                        File(ImageStorage.getPicturePath(applicationContext, it, false)).readBytes()
                    }
                    val dataThumb = withContext(Dispatchers.IO) {
                        File(ImageStorage.getPicturePath(applicationContext, it, true)).readBytes()
                    }
                    cloudFiles.add(CloudFile(it, data, DateTimeUtils.nowMillis()))
                    cloudFiles.add(CloudFile("$it.thumb", dataThumb, DateTimeUtils.nowMillis()))
                }
            } catch (fnf: FileNotFoundException) {
                // A missing file is skipped
                return@forEach
            }
        }
        // Removal of the given names from "Images" runs before the upload. The caller passes guid
        // and "<guid>.thumb" pairs for deleted images.
        cloudManager.removeFiles(removedImages, "Images")
        if (cloudFiles.isEmpty())
            return
        cloudManager.uploadFiles(cloudFiles, "Images")
    }

    /**
     * For each synced sheet whose dateModifiedForSync is after the last sync, builds up to three
     * files and uploads them to "DB/<guid>": the gzipped records plist, the gzipped deleted list
     * and the uncompressed props.plist. syncSheets on another device reads them back by these
     * names.
     */
    private suspend fun uploadRemoteSheets(ps: LedgerRepository) {
        val sheetsToUpload = ps.getRealm().where(Sheet::class.java)
            .equalTo("costSheetSync", true)
            .greaterThan("dateModifiedForSync", lastSyncTime)
            .findAll()

        // Sheets whose guid is in the skip list are left out
        val sheets = if (pendingFileNames.isNotEmpty()) {
            // Drops guids collected in pendingFileNames by syncSheets, which are sheets that had
            // no local copy before this run. Those sheets are not uploaded again in the same run.
            sheetsToUpload.where().not().`in`("guid", pendingFileNames.toTypedArray()).findAll()
        } else sheetsToUpload

        sheets.size

        // Iterates over an ArrayList copy of the Realm results instead of the live results.
        ArrayList(sheets).forEach { sheet ->
            val sheetGuid = sheet.guid
            val cloudFiles = ArrayList<CloudFile>()

            // Newest deletion of any type for this sheet, or 0 when there is none. This decides
            // whether deleted.plist.gz is rebuilt.
            val deletedTimeStamp = ps.getRealm().where(DeletedItem::class.java).equalTo("sheetId", sheetGuid)
                .max("dateDeleted")?.toLong() ?: 0L

            // Newest deletion of type 5 or 0 for this sheet. It is combined with the newest record
            // change to decide whether the records plist is rebuilt.
            val modifiedTimestamp = ps.getRealm().where(DeletedItem::class.java)
                .beginGroup()
                .equalTo("type", 5)
                .or()
                .equalTo("type", 0)
                .endGroup()
                .equalTo("sheetId", sheetGuid)
                .max("dateDeleted")?.toLong() ?: 0L

            val recordModifiedTimestamp = ps.getRealm().where(Record::class.java)
                .equalTo("sheetId", sheetGuid)
                .max("dateModified")?.toLong() ?: 0L

            // For example, with lastSyncTime 1000, records last modified at 1500 and no type 5 or
            // 0 deletions, latestModified is 1500 and the records file is rebuilt. With records at
            // 900 and only other deletion types at 1500, only the deleted file is sent.
            val latestModified = max(modifiedTimestamp, recordModifiedTimestamp)

            if (latestModified > lastSyncTime) {
                // All records of the sheet are written, not only the changed ones, so the uploaded
                // file is a full snapshot.
                val changedRecords = ps.queryRecordsBySheet(sheetGuid)

                // Pictures of records modified after the last sync are queued for uploadImages.
                // The contains check keeps each name in the list once.
                val usersRecords = changedRecords.map {
                    if (it.picture
                            .isNotEmpty() && it.dateModified > lastSyncTime && !changedFiles.contains(it.picture)
                    ) {
                        changedFiles.add(it.picture)
                    }

                    val date = DateTimeUtils.formatSyncTime(it.createdDate)
                    val modified = DateTimeUtils.formatSyncTime(it.dateModified)
                    // A category without a guid is written as the literal string "null".
                    val category = ps.getItemById(it.category).guid.ifEmpty { "null" }
                    val transferEntry = it.recordGuid

                    // The current locale is resolved here but not used further
                    if (Build.VERSION.SDK_INT >= 24) {
                        applicationContext.resources.configuration.locales.get(0)
                    } else {
                        applicationContext.resources.configuration.locale
                    }

                    // Combines the two stored parts into one decimal. For example, integerPart 12
                    // and fractionalPart 345 give 120000 plus 0.000000000345, written as
                    // "120000.000000000345".
                    val balance = BigDecimal.valueOf(it.integerPart).movePointRight(4)
                        .add(BigDecimal.valueOf(it.fractionalPart).movePointLeft(12))

                    // A record without a geoTag is looked up with id -1. When nothing matches,
                    // place and address are written as empty strings.
                    val place = ps.getRealm().where(GeoTag::class.java).equalTo("id", 
                        it.geoTag?.id ?: -1L
                    ).findFirst()

                    // EntryRecord takes its arguments by position. syncSheets builds the same type
                    // from the downloaded keys in the same order.
                    EntryRecord(
                        balance.toString(),
                        category,
                        it.description,
                        date,
                        it.type,
                        it.guid,
                        modified,
                        transferEntry,
                        it.audio,
                        it.picture,
                        place?.name ?: "",
                        place?.address ?: ""
                    )
                }

                // Builds the plist by hand: a root dict whose "contents" key holds an array with
                // one dict per record. The whitespace calls only affect layout.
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
                for (record in usersRecords) {
                    serializer.ignorableWhitespace("\n        ")
                    serializer.startTag("", "dict")
                    serializer.ignorableWhitespace("\n")
                    // Keys are written in the order syncSheets reads them: balance, category,
                    // comment, date, entryType, globalId, modified, transferEntry, audioPath,
                    // imagePath, place and placeAddress.
                    plistWriter.writePlistEntry(serializer, "audioPath", "string", record.audio, 3)
                    plistWriter.writePlistEntry(serializer, "balance", "real", record.sum, 3)
                    plistWriter.writePlistEntry(serializer, "category", "string", record.itemGuid, 3)
                    plistWriter.writePlistEntry(serializer, "comment", "string", record.description, 3, true)
                    plistWriter.writePlistEntry(serializer, "date", "date", record.createdDate, 3)
                    plistWriter.writePlistEntry(serializer, "entryType", "integer", record.type.toString(), 3)
                    plistWriter.writePlistEntry(serializer, "globalId", "string", record.guid, 3)
                    plistWriter.writePlistEntry(serializer, "modified", "date", record.lastModified, 3)
                    plistWriter.writePlistEntry(serializer, "place", "string", record.placeName, 3)
                    plistWriter.writePlistEntry(serializer, "placeAddress", "string", record.address, 3)
                    plistWriter.writePlistEntry(serializer, "imagePath", "string", record.picFile, 3)
                    plistWriter.writePlistEntry(serializer, "transferEntry", "string", record.subrecord, 3)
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

                // The XML is encoded as UTF-8, gzipped, and named "<guid>.plist.gz", stamped with
                // the sheet's dateModifiedForSync.
                val plist = writer.toString().toByteArray(Charsets.UTF_8)
                val compressed = plistWriter.gzip(plist)
                cloudFiles.add(CloudFile("${sheet.guid}.plist.gz", compressed, sheet.dateModifiedForSync))
            }

            // The file holds every deletion recorded for the sheet, not only the new ones.
            // syncSheets recognises it by "deleted" in the file name and ungzips it.
            if (deletedTimeStamp > lastSyncTime) {
                val deletedItems = ps.getRealm().where(DeletedItem::class.java).equalTo("sheetId", sheetGuid).findAll().map {
                    val dateDeleted = DateTimeUtils.formatSyncTime(it.dateDeleted)
                    DeletedItemDto(it.guid, dateDeleted)
                }

                val plistByteArray = plistWriter.createDeletedPlist(deletedItems)
                val compressed = plistWriter.gzip(plistByteArray)
                cloudFiles.add(CloudFile("deleted.plist.gz", compressed, sheet.dateModifiedForSync, false))
            }

            // includeInExpenses is written as 1 or 0. syncSheets maps it back with
            // includeInExpence == 1.
            if (sheet.dateModifiedForSync > lastSyncTime) {
                val date = DateTimeUtils.formatSyncTime(sheet.dateCreated)
                val includeInExpenses = if (sheet.overallTotal) 1 else 0

                val xmlContent = plistWriter.run {
                    write {
                        element("currency", "string", sheet.currency)
                        element("date", "date", date)
                        element("globalId", "string", sheet.guid)
                        element("includeInExpenses", "integer", includeInExpenses.toString())
                        element("initialBalance", "real", sheet.initialBalance)
                        element("order", "integer", sheet.order.toString())
                        element("title", "string", sheet.title)
                    }
                }.toByteArray(Charsets.UTF_8)
                // props.plist is not gzipped. syncSheets parses it without calling ungzip.
                cloudFiles.add(CloudFile("props.plist", xmlContent, sheet.dateModifiedForSync, false))
            }

            // The folder is created before the upload. A sheet for which none of the three
            // conditions held uploads nothing.
            if (cloudFiles.isNotEmpty()) {
                val filePath = "DB/${sheet.guid}"
                cloudManager.createFolder(filePath)
                cloudManager.uploadFiles(cloudFiles, filePath)
            }
        }
    }

    /**
     * The third setProgress argument makes the bar indeterminate exactly at 100. onStartCommand
     * passes 100, so the first foreground notification shows an indeterminate bar.
     */
    private fun createNotification(progress2: Int): Notification {

        return NotificationScheduler.createBuilder(
            R.string.dropbox_sync, applicationContext,
            "com.mellabex.costtrack.android.network.sync.SyncService.SYNC_NOTIFICATION_CHANNEL_ID"
        )
            .setSmallIcon(R.drawable.ic_app_white)
            .setContentTitle(this.application.getString(R.string.dropbox_syncing))
            .setProgress(100, progress2, progress2 == 100)
            .build()
    }

    /**
     * Creates the five top-level folders and uploads SettingsAudio.plist with Dropbox_DB_Version
     * 4. processConfigFiles compares that same key against SYNC_VERSION on later runs.
     */
    private suspend fun checkAndCreateRemoteFolders() {
        cloudManager.createFolder("DB")
        cloudManager.createFolder("TemplatesAudio")
        cloudManager.createFolder("Images")
        cloudManager.createFolder("Categories")
        cloudManager.createFolder("Audio")

        // This upload happens after processConfigFiles has already checked the remote version for
        // this run.
        val plistByteArray = plistWriter.run {
            write { element("Dropbox_DB_Version", "integer", 4.toString()) }
        }.toByteArray(Charsets.UTF_8)
        val createdAt = DateTimeUtils.nowMillis()
        val cloudFile =
            CloudFile(
                "SettingsAudio.plist", plistByteArray, createdAt, false
            )
        cloudManager.uploadFiles(
            listOf(cloudFile), "Audio"
        )
    }

    /**
     * On a first sync (lastSyncTime -1) the root folder is not checked. Otherwise a false result
     * raises CloudException code 2, which launchFlow reports as status 9.
     */
    private suspend fun checkSyncFolder() {
        if (lastSyncTime == -1L) return

        if (!cloudManager.createRootFolder()) {
            throw CloudException(2, "Root folder has been removed")
        }
    }

    /**
     * Lists each folder "DB/<name>" for files changed since the last sync, keyed by folder name.
     * If two entries share a name, toMap keeps the later one.
     */
    private suspend fun fetchDatabases(sheets: ArrayList<SheetEntity>): Map<String, List<CloudFile>> {
        return sheets.map { sheet ->
            sheet.name to cloudManager.listFiles("DB/${sheet.name}", lastSyncTime, false)
        }.toMap()
    }

    /**
     * Resets syncProgress from the start timestamp set in onStartCommand to -1. Only a successful
     * run stores lastSyncDate and broadcasts status 0; a failure broadcasts the given status. Both
     * paths stop the service.
     */
    private fun finishSync(syncStatus: Int, success: Boolean) {
        sharedPrefHelper.syncProgress = -1
        if (success) {
            val now = DateTimeUtils.nowMillis()
            sharedPrefHelper.lastSyncDate = now
            sendStatusBroadcast(0, 0)
        } else {
            sendStatusBroadcast(syncStatus, 0)
        }
        stopSelf()
    }

    private fun getRealmConfiguration(): RealmProvider {
        return categoriesLazy.value
    }

    /**
     * checkSyncFolder runs before the lock is taken. Only CloudException and IllegalStateException
     * are caught here, and each caught case calls finishSync at most once.
     */
    suspend fun launchFlow() {
        try {
            checkSyncFolder()
            lockSync()
            startSync()
            unlockSync()

            finishSync(0, true)
        } catch (ex: CloudException) {
            Log.e("Sync Service", ex.message ?: "unknown error")
            // Maps the cloud error code (counted from 1) to the status sent to SyncStatusReceiver.
            when (ex.errorCode - 1) {
                // For example, errorCode 2 from checkSyncFolder gives 1 and status 9, errorCode 3
                // gives 2 and status 7, and errorCode 8 from processConfigFiles gives 7 and status
                // 8. A code outside 1 to 8 falls into the empty else branch, which sends no
                // broadcast and does not stop the service.
                0 -> {
                    finishSync(3, false)
                }
                1 -> {
                    finishSync(9, false)
                }
                2,
                3,
                4 -> {
                    finishSync(7, false)
                }
                5 -> {
                    finishSync(507, false)
                }
                6 -> {
                    finishSync(1, false)
                }
                7 -> {
                    finishSync(8, false)
                }
                else -> {
                }
            }
        } catch (ex: IllegalStateException) {
            // An IllegalStateException reports the same status 7 as cloud error codes 3 to 5.
            Log.e("Sync Service", ex.message ?: "IllegalStateException")
            finishSync(7, false)
        }

    }

    /**
     * Writes "lock.lock" with this device's id. unlockSync releases it after startSync returns.
     */
    private suspend fun lockSync() {
        cloudManager.lockRemote("lock.lock", deviceId)
        showProgressNotification(5)
    }

    /**
     * Reads every "SettingsAudio" file in "Audio" changed since the last sync and aborts the run
     * when the remote version is newer than SYNC_VERSION. For example, a remote version of 5
     * throws CloudException 8, while 3 or 4 lets the sync continue.
     */
    private suspend fun processConfigFiles() {
        val files = cloudManager.listFiles("Audio", lastSyncTime, false)

        files.filter { it.name.startsWith("SettingsAudio") }
                .forEach { file ->
                    val data = file.bytes ?: return@forEach
                    val components = plistWriter.parse(ByteArrayInputStream(data))
                    if (components.isNullOrEmpty()) return@forEach
                    val properties = components.first() as Map<*, *>
                    // The first parsed element is taken as the root map. A missing key counts as
                    // version 0, so the check passes.
                    val extractedVersion = properties["Dropbox_DB_Version"] as Int?

                    val remoteVersion = extractedVersion ?: 0

                    // The CloudException propagates out of startSync to launchFlow before any
                    // local data is read.
                    if (SYNC_VERSION < remoteVersion) {
                        throw CloudException(8,
                                "Remote version too large. Local version: $SYNC_VERSION, remote version: $remoteVersion")
                    }
                }

        showProgressNotification(10)
    }

    /**
     * Status and progress go out as the extras "sync_status" and "sync_progress".
     */
    private fun sendStatusBroadcast(status: Int, progress: Int) {
        val intent = Intent("com.mellabex.costtrack.android.action.SYNC_MESSAGE").apply {
            putExtra("sync_status", status)
            putExtra("sync_progress", progress)
            // Setting the package limits delivery to receivers inside this application.
            `package` = applicationContext.packageName
        }
        sendBroadcast(intent)
    }

    /**
     * Downloads then uploads through one repository, then opens a second repository to delete
     * every DeletedItem of type 1 or 5. A second repository is needed because syncRemoteFiles
     * closes the first. The cleanup must come after the upload, because uploadRemoteSheets reads
     * type 5 and syncRemoteFiles reads type 1.
     */
    private suspend fun startSync() {
        processConfigFiles()

        val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        repository.refreshRealm()
        syncLocalFiles(repository)
        syncRemoteFiles(repository)
        val cleanupRepository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        cleanupRepository.refreshRealm()

        // RealmQuery.in changes this query in place, so findAll returns only rows of type 1 or 5.
        val query = cleanupRepository.getRealm().where(DeletedItem::class.java)
        query.`in`("type", arrayOf<Int>(1, 5))
        val deletedItems = query.findAll()
        cleanupRepository.getRealm().executeTransaction { deletedItems.deleteAllFromRealm() }
        cleanupRepository.closeRealmIfOpen()
    }

    /**
     * Reads every category plist in "Categories" changed since the last sync and merges it into
     * local categories. Deleted files are collected in the parse phase and handled at the end.
     * pendingChanges and plistNames are set only when the listing is non-empty. syncSubcategories
     * runs in every case.
     */
    private suspend fun syncCategories() {
        val categoryFiles = cloudManager.listFiles(
                "Categories",
                lastSyncTime,
                true
        )

        val categoryItems = ArrayList<SyncCategoryItem>()
        val addedPlists = ArrayList<String>()
        // A file that fails to parse is skipped: its exception is caught and its result dropped.
        if (categoryFiles.isNotEmpty()) {
            categoryFiles.forEachIndexed { _, plistFile ->
                try {
                    val isDeleted = plistFile.isDeleted
                    val bytes = plistFile.bytes
                    if (!isDeleted) {
                        try {
                            // Each plist holds a single dict. Only the first element of the parsed
                            // list is used.
                            val bais = ByteArrayInputStream(bytes!!)
                            val plistModel = plistWriter.parse(bais) as List<Map<String, Any>>?
                            plistModel?.let { plistList ->
                                if (plistList.isNotEmpty()) {
                                    val data = plistList.first()
                                    var imageName = (data["imageName"] as String?) ?: ""
                                    // bundled category icons are stored in the local images folder
                                    if (imageName.startsWith("category_icon")) {
                                        imageName = File(ImageStorage.getImagesFolder(this), imageName).path
                                    }
                                    // categoryID arrives as an Int and is widened to Long. A
                                    // missing categoryID gives 0, and missing strings give "".
                                    val categoryId = ((data["categoryID"] as Int?) ?: 0).toLong()
                                    val categoryGlabalId = (data["globalId"] as String?) ?: ""
                                    val type = (data["typeEntry"] as Int?) ?: 0
                                    val name = (data["name"] as String?) ?: ""
                                    categoryItems.add(SyncCategoryItem(
                                            id = categoryId,
                                            globalId = categoryGlabalId,
                                            type = type,
                                            title = name,
                                            iconPath = imageName,
                                            lastModifiedDate = plistFile.lastModified
                                    ))
                                }
                            }
                            plistModel?.size
                        } catch (e: Exception) {
                            e.toString()
                        } finally {
                            bytes?.let { ByteArrayInputStream(it).close() }
                        }
                    } else {
                        // The name without ".plist" is the category guid, because uploadCategories
                        // names files "<guid>.plist".
                        addedPlists.add(plistFile.name.removeSuffix(".plist"))
                    }
                } catch (e: NullPointerException) {
                    plistFile.toString()
                }
            }

            // plistNames now holds the guids removed remotely, for the delete handling below and
            // for syncRemoteCategories.
            plistNames = addedPlists

            // Merges each remote category. A category with a known guid and an earlier sync takes
            // the update path. Every other category takes the insert or restore path. Guids that
            // must be uploaded again go to updatedCategoryGuids, and guids inserted under their
            // own remote id go to updatedPendingCategoryIds.
            cloudFolderLazy.value.let { categoryHelper ->
                val categoryDb = categoryHelper.categoryRepository
                val categoryList = categoryDb.getRealm().where(EntityBase::class.java).findAll()

                val updatedPendingCategoryIds = ArrayList<String>()
                val updatedCategoryGuids = ArrayList<String>()

                val recordRepository = categoryHelper.recordRepository

                for (categoryInfo in categoryItems) {
                    val resourceProvider = categoryHelper.resourceProvider
                    val iconPath = categoryInfo.iconPath

                    // id -1 is the built-in cash transfer category
                    if (categoryInfo.id == -1L) {
                        // The local cash transfer entity is reused, or a new one is built with a
                        // fresh guid. Either way it is stored with the remote guid, title and
                        // type, regardless of dates or lastSyncTime.
                        val cashDeviceEntity = categoryList.where().equalTo("id", -1L).findFirst()
                                ?: EntityBase().apply {
                                    guid = RecordUtils.RecordNames.generateGuid()
                                    title = resourceProvider.getString(R.string.cash_transfer)
                                    id = -1L
                                    dateModified = DateTimeUtils.nowMillis()
                                }

                        // Arguments 7 and 8 are the modification time and position. The file name
                        // is fixed to "cash_transfer.png" whatever icon the remote sent.
                        categoryDb.insert(
                                cashDeviceEntity,
                                categoryInfo.globalId,
                                categoryInfo.title,
                                categoryInfo.type,
                                "cash_transfer.png",
                                categoryHelper.getSelectedIconName(iconPath),
                                DateTimeUtils.nowMillis(),
                                cashDeviceEntity.position
                        )
                        continue
                    }

                    val existing = categoryList.let { realmList ->
                        val query = realmList.where()
                        query.equalTo("guid", categoryInfo.globalId)
                        query.notEqualTo("id", -1L)
                        query.findFirst()
                    }

                    val updateDate = categoryInfo.lastModifiedDate

                    // Remote data wins only when its file is newer than the local dateModified. On
                    // a first sync, even a category whose guid matches goes to the insert path
                    // below.
                    if (lastSyncTime != -1L && existing != null) {
                        if (updateDate > existing.dateModified) {
                            // The remote id differs from the local id, so ids must be swapped or
                            // moved, and records and links must be repointed.
                            val isDifferentId = categoryInfo.id != existing.id
                            if (isDifferentId) {
                                val existingGuid = existing.guid
                                val query = categoryDb.getRealm().where(EntityBase::class.java)
                                query.equalTo("id", categoryInfo.id)
                                query.notEqualTo("guid", existingGuid)
                                val sameIdCategory = query.findFirst()
                                val linkRepository = categoryHelper.linkRepository
                                // For example, local A has id 7, remote A has id 9, and local B
                                // holds id 9. B's fields are written under id 7, records and links
                                // pointing at 9 are repointed to 7, A's remote fields are written
                                // onto the entity found as B, and both guids are queued for
                                // upload.
                                if (sameIdCategory != null) {
                                    // move the local category that holds the remote id to the existing id
                                    val movedCategory = EntityBase()
                                    movedCategory.id = existing.id
                                    categoryDb.update(
                                            sameIdCategory.type,
                                            DateTimeUtils.nowMillis(),
                                            sameIdCategory.position,
                                            movedCategory,
                                            sameIdCategory.parent,
                                            sameIdCategory.guid,
                                            sameIdCategory.title,
                                            sameIdCategory.iconFilename,
                                            categoryHelper.getSelectedIconName(sameIdCategory.iconFilename)
                                    )
                                    updatedCategoryGuids.add(sameIdCategory.guid)
                                    val newCategoryId = movedCategory.id
                                    recordRepository.replaceCategoryId(categoryInfo.id, newCategoryId)
                                    linkRepository.replaceCategoryId(categoryInfo.id, newCategoryId)
                                    categoryDb.update(
                                            categoryInfo.type,
                                            categoryInfo.lastModifiedDate,
                                            existing.position,
                                            sameIdCategory,
                                            existing.parent,
                                            categoryInfo.globalId,
                                            categoryInfo.title,
                                            iconPath,
                                            categoryHelper.getSelectedIconName(iconPath)
                                    )
                                    categoryDb.replaceCategoryId(categoryInfo.id, newCategoryId)
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                } else {
                                    // No local category holds the remote id. For example, if A is
                                    // 7 locally and 9 remotely, records, links and the category
                                    // itself move from 7 to 9 before the transaction rewrites A's
                                    // fields.
                                    recordRepository.replaceCategoryId(existing.id, categoryInfo.id)
                                    linkRepository.replaceCategoryId(existing.id, categoryInfo.id)
                                    categoryDb.replaceCategoryId(existing.id, categoryInfo.id)
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                    categoryDb.getRealm().executeTransaction(CategoryIdChangeTransaction(
                                            categoryInfo.id,
                                            existing.guid,
                                            categoryInfo.title,
                                            categoryInfo.type,
                                            existing,
                                            iconPath,
                                            categoryHelper.getSelectedIconName(iconPath),
                                            existing.parent,
                                            existing.position,
                                            categoryDb
                                    ))
                                }
                            } else {
                                // The remote icon name is normalised before comparing, because
                                // uploadCategories sends a shortened name.
                                val hasChanges = categoryInfo.globalId != existing.guid ||
                                        categoryInfo.id != existing.id ||
                                        IconHelper.CategoryIconPaths.normalizeIconName(iconPath) != existing.iconFilename ||
                                        categoryInfo.title != existing.title ||
                                        categoryInfo.type != existing.type

                                // The first other category with the same title is deleted before
                                // the update.
                                if (hasChanges) {
                                    val query = categoryList.where()
                                    query.equalTo("title", categoryInfo.title)
                                    query.notEqualTo("guid", existing.guid)
                                    val entityWithSameName = query.findFirst()
                                    if (entityWithSameName != null) {
                                        categoryHelper.deleteCategory(entityWithSameName, false)
                                    }

                                    // The update is stamped with the current time, not the remote
                                    // date. The category therefore passes the dateModified filter
                                    // in syncRemoteCategories and is uploaded again.
                                    categoryDb.update(
                                            categoryInfo.type,
                                            DateTimeUtils.nowMillis(),
                                            existing.position,
                                            existing,
                                            existing.parent,
                                            categoryInfo.globalId,
                                            categoryInfo.title,
                                            iconPath,
                                            categoryHelper.getSelectedIconName(iconPath)
                                    )
                                }
                            }
                        }
                    } else {
                        // Reached on a first sync or when the guid is unknown locally. The
                        // repository is searched for a local deletion record of this guid.
                        val weeklyCategoryPersister = categoryHelper.deletedItemRepository

                        val savedCategory = weeklyCategoryPersister.findByGuid(categoryInfo.globalId)

                        // A category that was not deleted locally and has the same title is
                        // matched by name and takes the remote guid. Otherwise a new category is
                        // inserted.
                        if (savedCategory == null) {
                            val entityWithSameName = categoryList.let { realmList ->
                                val query = realmList.where()
                                query.equalTo("title", categoryInfo.title)
                                query.notEqualTo("id", -1L)
                                query.findFirst()
                            }

                            if (entityWithSameName != null) {
                                entityWithSameName.title
                                entityWithSameName.dateModified
                                // For example, with lastSyncTime 1000, a local "Food" modified at
                                // 2000 and a remote file at 1500, the local fields are kept and
                                // only the guid changes. On a first sync, the remote fields always
                                // win.
                                if (lastSyncTime != -1L && entityWithSameName.dateModified >= updateDate) {
                                    categoryDb.update(
                                            entityWithSameName.type,
                                            entityWithSameName.dateModified,
                                            entityWithSameName.position,
                                            entityWithSameName,
                                            entityWithSameName.parent,
                                            categoryInfo.globalId,
                                            entityWithSameName.title,
                                            entityWithSameName.iconFilename,
                                            categoryHelper.getSelectedIconName(entityWithSameName.iconFilename)
                                    )
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                } else {
                                    categoryDb.update(
                                            categoryInfo.type,
                                            entityWithSameName.dateModified,
                                            entityWithSameName.position,
                                            entityWithSameName,
                                            entityWithSameName.parent,
                                            categoryInfo.globalId,
                                            categoryInfo.title,
                                            iconPath,
                                            categoryHelper.getSelectedIconName(iconPath)
                                    )
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                }
                            } else {
                                // keep the remote id when no local category uses it, otherwise take a new one
                                val weeklyRecord = EntityBase().apply {
                                    // The remote id is kept only when getById returns an entity
                                    // whose id equals a freshly constructed EntityBase's id. Any
                                    // other result takes nextId().
                                    val firstAccessibleCategoryId = categoryDb.getById(categoryInfo.id).id
                                    val emptyCategoryId = EntityBase().run {
                                        iconFilename = IconHelper.listIconPath
                                        id
                                    }
                                    id = when (firstAccessibleCategoryId) {
                                        emptyCategoryId -> categoryInfo.id
                                        else -> categoryDb.nextId()
                                    }
                                }

                                // insert stamps lastSyncTime as the modification date, which
                                // passes the ">= since" filter in syncRemoteCategories. That is
                                // why a category that kept its remote id goes into
                                // updatedPendingCategoryIds, which that filter excludes, while a
                                // category given a new id is queued for upload.
                                categoryDb.insert(
                                        weeklyRecord,
                                        categoryInfo.globalId,
                                        categoryInfo.title,
                                        categoryInfo.type,
                                        iconPath,
                                        categoryHelper.getSelectedIconName(iconPath),
                                        lastSyncTime,
                                        -1L
                                )

                                // The id check tells whether the remote id survived or nextId()
                                // replaced it.
                                if (weeklyRecord.id == categoryInfo.id) {
                                    updatedPendingCategoryIds.add(categoryInfo.globalId)
                                } else {
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                }
                            }
                        } else {
                            // A category deleted locally is restored only when the remote file is
                            // newer than the deletion. For example, a deletion at 3000 against a
                            // remote file at 2500 keeps the category deleted and ignores the file.
                            if (savedCategory.dateDeleted < updateDate) {
                                val deletedItemRepository = categoryHelper.deletedCategoryItemRepository
                                val query = deletedItemRepository.realmProvider.getRealm().where(DeletedCategoryItem::class.java)
                                query.equalTo("guid", categoryInfo.globalId)
                                val deletedRecord = query.findFirst()
                                val weeklyRecord = EntityBase().apply {
                                    val firstAccessibleCategoryId = categoryDb.getById(categoryInfo.id).id
                                    val emptyCategoryId = EntityBase().run {
                                        iconFilename = IconHelper.listIconPath
                                        id
                                    }
                                    id = when (firstAccessibleCategoryId) {
                                        emptyCategoryId -> categoryInfo.id
                                        else -> categoryDb.nextId()
                                    }
                                }
                                val selectedIconName = categoryHelper.getSelectedIconName(iconPath)
                                // The parent is found by title from the stored parentName. Without
                                // a deleted record, or without a matching title, the parent is
                                // null.
                                val categoryTree = deletedRecord?.parentName?.let { name -> categoryDb.getAll().where().equalTo("title", name).findFirst() }

                                categoryDb.update(
                                        categoryInfo.type,
                                        categoryInfo.lastModifiedDate,
                                        -1L,
                                        weeklyRecord,
                                        categoryTree,
                                        categoryInfo.globalId,
                                        categoryInfo.title,
                                        iconPath,
                                        selectedIconName
                                )
                                updatedCategoryGuids.add(categoryInfo.globalId)
                                val originalCategory = savedCategory.guid
                                // After the restore, both the deletion record and any
                                // DeletedCategoryItem for this guid are removed, so the category
                                // is not reported as deleted again.
                                weeklyCategoryPersister.realmProvider.getRealm().executeTransaction(RecordDeletedItemTransaction(weeklyCategoryPersister, originalCategory))

                                if (deletedRecord != null) {
                                    val guid = deletedRecord.guid
                                    deletedItemRepository.realmProvider.getRealm().executeTransaction(DeletedCategoryTransaction(1, deletedItemRepository, guid))
                                }
                            }
                        }
                    }
                }

                // The pair is stored in pendingChanges only after the remote deletions below have
                // been handled.
                val pendingIdsPair = Pair(updatedCategoryGuids, updatedPendingCategoryIds)
                // categories whose plist was removed remotely
                addedPlists.forEach { folderName ->
                    val category = categoryDb.getByGuid(folderName)
                    val categoryId = category.id
                    // Guids whose getByGuid result has the same id as a fresh EntityBase are
                    // skipped.
                    val isNotPersonalCategory = categoryId != EntityBase().apply {
                        iconFilename = IconHelper.listIconPath
                    }.id

                    if (isNotPersonalCategory) {
                        val records = recordRepository.getByCategoryId(category.id)
                        // A category without records is deleted outright. With records, it is
                        // deleted only if every record's state is isCostSheetSync and the record
                        // was created no later than lastSyncTime; otherwise it is only marked
                        // deleted with the current time.
                        if (records.isEmpty()) {
                            categoryHelper.deleteCategory(category, true)
                        } else {
                            var canRemove = true
                            records.forEach { record ->
                                val guid: String = record.guid
                                val deletedRecord = categoryHelper.recordStateRepository.getByGuid(guid)
                                // For example, with lastSyncTime 1000, a record created at 900 in
                                // a synced state still allows removal, but one created at 1200
                                // forces markDeleted.
                                if (!(deletedRecord.isCostSheetSync && record.createdDate <= lastSyncTime)) {
                                    canRemove = false
                                }
                            }

                            if (canRemove) {
                                categoryHelper.deleteCategory(category, true)
                            } else {
                                categoryDb.markDeleted(category, DateTimeUtils.nowMillis())
                            }
                        }
                    }
                }
                pendingChanges = pendingIdsPair
            }
        }
        // syncSubcategories runs even when no category file changed, because it lists its own file
        // separately.
        syncSubcategories()
    }

    /**
     * The folder list must exist before syncSheets, which reads cachedTemplates.
     * checkAndCreateRemoteFolders then makes sure the top-level folders and SettingsAudio.plist
     * exist.
     */
    private suspend fun syncDBs() {
        val folders = cloudManager.listFolders(
                "DB",
                2,
                true
        )

        cachedTemplates = ArrayList(folders)
        checkAndCreateRemoteFolders()
    }

    override fun onBind(intent: Intent) = null

    /**
     * Intents without extras stop the service at once. With extras, the sync starts only when the
     * credential parses and the folder and device id are non-empty.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (intent.extras != null) {
            dropboxCredentials = try {
                // A missing credential extra becomes "", which fails to parse and leaves
                // dropboxCredentials null.
                DbxCredential.Reader.readFully(intent.getStringExtra("dropbox_credential_arg") ?: "")
            } catch (e: JsonReadException) {
                null
            }
            accountId = intent.getStringExtra("dropbox_folder_arg") ?: ""
            deviceId = intent.getStringExtra("device_id_arg") ?: ""
            lastSyncTime = intent.getLongExtra("last_sync_arg", -1L)
            sharedPrefHelper = SettingsPrefs(this@SyncService)
            // startForeground runs before the coroutine, so the service is foreground while the
            // sync works.
            if (dropboxCredentials != null && accountId != "" && deviceId != "") {
                startForeground(1, createNotification(100))
                // The work runs on GlobalScope with the IO dispatcher, not in a scope tied to the
                // service.
                GlobalScope.launch(Dispatchers.IO) {
                    sharedPrefHelper.syncProgress = DateTimeUtils.nowMillis()
                    cloudManager = DropboxCloudManager(dropboxCredentials, accountId)
                    launchFlow()
                }
            }
        } else {
            stopSelf()
        }
        // START_NOT_STICKY tells the system not to recreate the service after it is killed, so an
        // interrupted sync waits for the next explicit start.
        return Service.START_NOT_STICKY
    }

    /**
     * Splits the remote "Images" changes by whether the name contains "category_icon". Ordinary
     * images are decoded and stored as JPEG at quality 75. Category icons are written byte for
     * byte when missing locally. A local icon is deleted when the remote listing marks it deleted
     * and no category uses it.
     */
    suspend fun syncImages(categoryRealm: LedgerRepository) {
        // This local changedFiles shadows the field of the same name; the field is not touched in
        // this method.
        val changedFiles = cloudManager.listFiles("Images", lastSyncTime, true).groupBy {
            it.name.contains("category_icon")
        }
        changedFiles[false]?.filter { !it.isDeleted }?.forEach { file ->
            file.bytes?.let { bytes ->
                val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(bytes))
                // Bytes that do not decode to a bitmap are skipped.
                bitmap?.let {
                    var fileName = file.name
                    val storageDir = ImageStorage.getImagesFolder(applicationContext)

                    storageDir?.let {
                        // For example, "IMG_1.jpg.thumb" becomes fileName "IMG_1.jpg" with isThumb
                        // true. The image is skipped when the folder already holds a name
                        // containing "IMG_1.jpg" with the same thumbnail flag.
                        val isThumb = fileName.contains(".thumb")
                        if (isThumb)
                            fileName = fileName.replace(".thumb", "")
                        // Matching files already stored locally
                        val fileExists = storageDir.list { _, name ->
                            name.contains(fileName) && name.contains(".thumb") == isThumb
                        }
                        // Only new files are written. Every image is re-encoded as JPEG, whatever
                        // format was uploaded.
                        if (fileExists.isEmpty()) {
                            val imageFile = ImageStorage.createImageFile(storageDir, fileName, isThumb)
                            with(FileOutputStream(imageFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, this)
                                flush()
                                close()
                            }
                            bitmap.recycle()
                        }
                    }

                }
                ByteArrayInputStream(bytes).close()
            }
        }
        // Download category icons that are missing locally and were not removed
        val wasBefore = categoryRealm.queryDeletedRecords(4, lastSyncTime)
        val fileNames = changedFiles[true]?.filter { !it.isDeleted } ?: listOf()
        val folderContent = ImageStorage.getCustomIconFiles(applicationContext)
        fileNames.forEach { file ->
            val isInFolder = folderContent.find { it.name == file.name } == null
            // isInFolder is true when no local custom icon has this name. A file is written only
            // in that case and only when no matching deletion exists.
            val wasDeleted = wasBefore.firstOrNull { it.guid in file.name } != null
            if (isInFolder && !wasDeleted) {
                file.bytes?.let {
                    // Icons are written as the raw downloaded bytes, without decoding.
                    val imageFile = File(ImageStorage.getImagesFolder(applicationContext), file.name)
                    imageFile.createNewFile()
                    with(FileOutputStream(imageFile)) {
                        write(it)
                        flush()
                        close()
                    }
                }
            }
        }
        // Should perform icons cleanup
        val realmFileNames = changedFiles[true]?.filter { it.isDeleted } ?: listOf()
        folderContent.forEach { localCategoryIcon ->
            val inDropbox = realmFileNames.firstOrNull { it.name == localCategoryIcon.name } != null
            // The check uses the icon's absolute path. folderContent was listed before the
            // downloads above, so icons written in this run are not checked here.
            val isUnused = categoryIconCache.value.findByIconFilter(
                CategoryIcon.CategoryIconResource(localCategoryIcon.absolutePath)).isEmpty()

            // Both conditions must hold: the remote listing marks the name deleted, and no
            // category references the file.
            if (inDropbox && isUnused) {
                localCategoryIcon.delete()
            }
        }
    }

    /**
     * Download order for one run, with progress reported from 20 to 50. syncDBs must run before
     * syncSheets because it fills cachedTemplates.
     */
    suspend fun syncLocalFiles(categoryRealm: LedgerRepository) { // Local files
        syncCategories()
        showProgressNotification(20)
        syncImages(categoryRealm)
        showProgressNotification(25)
        // Progress 30 and 35 are reported back to back, with no step between them.
        syncDBs()
        showProgressNotification(30)
        showProgressNotification(35)
        syncTemplates()
        showProgressNotification(40)
        syncSheets()
        // after the sheets, so a group's sheets that this sync brought are there to be put in it
        syncSheetGroups()
        showProgressNotification(50)
    }

    /**
     * Uploads categories changed since the last sync plus the guids that syncCategories requested,
     * removes deleted categories from the cloud, then uploads the subcategory tree.
     */
    suspend fun syncRemoteCategories(foldersRealm: LedgerRepository) { // Remote files
        // Upload pending items
        val since = lastSyncTime
        // pendingChanges holds empty lists until syncCategories sets it.
        val filter = pendingChanges
        val plists = plistNames
        // Selects titled categories modified at or after the last sync whose guid is not in
        // pendingChanges.second, or any category whose guid is in plistNames or
        // pendingChanges.first. On a first sync (since -1) the date condition matches every
        // category.
        val localSheets = foldersRealm.getRealm().where(EntityBase::class.java)
            .beginGroup()
            .notEqualTo("title", "")
            .greaterThanOrEqualTo("dateModified", since)
            .not()
            .`in`("guid", filter.second.toTypedArray())
            .endGroup()
            .or()
            .beginGroup()
            // in case something was deleted remotely
            .`in`("guid", plists.toTypedArray())
            .or()
            .`in`("guid", filter.first.toTypedArray())
            .endGroup()
            .findAll()

        // Deletions of type 2 since the last sync become removals in "Categories".
        uploadCategories(localSheets, foldersRealm.queryDeletedRecords(2, lastSyncTime))
        syncRemoteSubcategories()
    }

    /**
     * Uploads the templates and deleted-sheets plists, removes deleted databases from the cloud,
     * syncs sheets and groups, then uploads changed category icons and removes deleted images.
     */
    suspend fun syncRemoteFiles(ledger: LedgerRepository) {
        // Upload order: categories, templates, deleted DB folders, sheets, groups, then images.
        // uploadRemoteSheets must run before uploadImages because it adds record pictures to
        // changedFiles.
        syncRemoteCategories(ledger)
        showProgressNotification(60)

        // Every type 3 deletion is fetched (since -1), so Deleted.plist.gz always holds the full
        // list.
        val records = ledger.queryDeletedRecords(3, -1L)

        // After the first sync the templates are uploaded only when templates of synced sheets changed
        var cloudFilesChanged = true
        // On a first sync, cloudFilesChanged stays true and the templates are uploaded.
        if (lastSyncTime != -1L) {
            val sheetIds = ledger.getRealm()
                    .where(Sheet::class.java)
                    .equalTo("costSheetSync", true)
                    .findAll()
                    .map { it.guid }
                    .toTypedArray()
            // For example, with lastSyncTime 1000, synced sheets present, no template modified
            // after 1000 and one type 3 deletion at 1200, the result is true and both files are
            // rebuilt. Deletions count here even when they do not belong to synced sheets.
            cloudFilesChanged = if (sheetIds.isNotEmpty()) {
                val changedTemplates = ledger.getRealm()
                        .where(RecordTemplate::class.java)
                        .`in`("sheetId", sheetIds)
                        .greaterThan("dateModified", lastSyncTime)
                        .findAll()
                val deletedTemplates = ledger.getRealm()
                        .where(DeletedItem::class.java)
                        .equalTo("type", 3)
                        .greaterThan("dateDeleted", lastSyncTime)
                        .findAll()
                changedTemplates.isNotEmpty() || deletedTemplates.isNotEmpty()
            } else {
                false
            }
        }

        if (cloudFilesChanged) {
            // Records data
            val allSheets = ledger.getRealm()
                    .where(Sheet::class.java)
                    .equalTo("costSheetSync", true)
                    .findAll()
                    .map { it.guid }
                    .toTypedArray()
            // Without synced sheets, only templates with an empty templateID are written.
            // Otherwise every template of a synced sheet is written.
            val templates = if (allSheets.isEmpty()) {
                ledger.getRealm()
                        .where(RecordTemplate::class.java)
                        .equalTo("templateID", "")
                        .findAll()
            } else {
                ledger.getRealm()
                        .where(RecordTemplate::class.java)
                        .`in`("sheetId", allSheets)
                        .findAll()
            }
            // PlistEntry takes positional arguments. syncTemplates builds the same type with named
            // arguments from the downloaded keys.
            val staff = templates.map { template ->
                PlistEntry(
                        template.templateID,
                        template.amount,
                        template.category,
                        template.description,
                        template.repeatWeek,
                        template.type,
                        template.recordGuid,
                        template.sheetId,
                        DateTimeUtils.formatSyncTime(template.dateModified),
                        DateTimeUtils.formatSyncTime(template.nextOccurrence),
                        template.recTypeEnum,
                        template.dayOfMonth,
                        template.geoTag?.name ?: "",
                        template.geoTag?.address ?: ""
                )
            }
            // Generate XML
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

            for (currentStaff in staff) {

                serializer.ignorableWhitespace("\n        ")

                serializer.startTag("", "dict")
                serializer.ignorableWhitespace("\n")

                plistWriter.writePlistEntry(serializer, "balance", "real", currentStaff.balance, 3)

                // category is written as an integer here, and again under "categoryGuid" below.
                plistWriter.writePlistEntry(serializer, "category", "integer", currentStaff.category.toString(), 3)

                plistWriter.writePlistEntry(serializer, "comment", "string", currentStaff.comment, 3, true)

                plistWriter.writePlistEntry(serializer, "creationDayOfMonth", "integer", currentStaff.creationDayOfMonth.toString(), 3)

                plistWriter.writePlistEntry(serializer, "entryType", "integer", currentStaff.entryType.toString(), 3)

                plistWriter.writePlistEntry(serializer, "globalId", "string", currentStaff.globalId, 3)

                plistWriter.writePlistEntry(serializer, "lastEntryGuid", "string", currentStaff.lastEntryGuid, 3)

                plistWriter.writePlistEntry(serializer, "listGuid", "string", currentStaff.listGuid, 3)

                plistWriter.writePlistEntry(serializer, "modified", "date", currentStaff.modified, 3)

                plistWriter.writePlistEntry(serializer, "nextOccurrenceDate", "date", currentStaff.nextOccurrenceDate, 3)

                plistWriter.writePlistEntry(serializer, "recurrenceInterval", "integer", currentStaff.recurrenceInterval.toString(), 3)

                plistWriter.writePlistEntry(serializer, "place", "string", currentStaff.place, 3)

                plistWriter.writePlistEntry(serializer, "placeAddress", "string", currentStaff.placeAddress, 3)

                // recurrenceWeekDays is written only when recurrenceInterval is 100 or 200. On
                // download the value falls back to 0 when absent.
                if (currentStaff.recurrenceInterval == 100 || currentStaff.recurrenceInterval == 200) {
                    plistWriter.writePlistEntry(serializer, "recurrenceWeekDays", "integer", currentStaff.recurrenceWeekDays.toString(), 3)
                }

                // These two keys duplicate "category" and "creationDayOfMonth".
                // getTemplateFieldWithDefault falls back to exactly these spellings, so a file
                // carrying either form can be read.
                plistWriter.writePlistEntry(serializer, "categoryGuid", "integer", currentStaff.category.toString(), 3)

                plistWriter.writePlistEntry(serializer, "CreationDayOfMonth", "integer", currentStaff.creationDayOfMonth.toString(), 3)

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

            val xmlText = writer.toString()
            // Generate gz data and cloud file
            val recordTemplatesGz: ByteArray = plistWriter.gzip(xmlText.toByteArray(Charsets.UTF_8))
            // The templates file is gzipped and stamped with the current time. syncTemplates
            // ungzips every file in "TemplatesAudio".
            val recordTemplatesFile = CloudFile("TemplatesAudio.plist.gz", recordTemplatesGz, DateTimeUtils.nowMillis(), false)
            // Generate deleted records data
            val list = buildList {
                records.forEach { record ->
                    val created = DateTimeUtils.formatSyncTime(record.dateDeleted)
                    this.add(DeletedItemDto(record.guid, created))
                }
            }

            // Zip
            val deletedRecordsTemplateGz = plistWriter.gzip(plistWriter.createDeletedPlist(list))
            // Cloud file
            val deletedRecordsTemplateFile = CloudFile("Deleted.plist.gz", deletedRecordsTemplateGz, DateTimeUtils.nowMillis(), false)

            // Both files go to "TemplatesAudio" in one call. syncTemplates treats the file as a
            // deletion list because its name contains "Deleted" with a capital D.
            cloudManager.uploadFiles(
                    listOf(recordTemplatesFile, deletedRecordsTemplateFile),
                    "TemplatesAudio"
            )

        }

        showProgressNotification(70)
        // Check deleted databases
        val dbDeletedGuids = ledger.queryDeletedRecords(1, lastSyncTime)
        // Each type 1 deletion since the last sync removes the folder named by its guid from "DB".
        // startSync deletes these type 1 records afterwards.
        if (dbDeletedGuids.isNotEmpty()) {
            val ls = buildList {
                dbDeletedGuids.forEach { add(it.guid) }
            }
            cloudManager.removeFiles(ls, "DB")
        }

        showProgressNotification(80)
        // At this point changedFiles also receives record pictures, before the image upload below.
        uploadRemoteSheets(ledger)

        showProgressNotification(90)
        syncRemoteGroups(ledger)

        showProgressNotification(95)
        // Check local category icons
        val icons = ImageStorage.getImagesFolder(applicationContext)
        // Icons whose file time is after the last sync are queued. On a first sync every bundled
        // icon is queued.
        if (icons != null) {
            icons.list()?.filter {
                it.startsWith("category_icon")
            }?.forEach {
                val file = File(icons, it)
                if (file.lastModified() > lastSyncTime) {
                    changedFiles.add(it)
                }
            }
        }
        // Check deleted images
        val deletedImgGuids = ledger.queryDeletedRecords(4, lastSyncTime)
        // Type 4 deletions remove a full image and its thumbnail. Type 7 deletions remove a single
        // name.
        val deletedImageFileGuids = ledger.queryDeletedRecords(7, lastSyncTime)

        // The upload step is skipped only when nothing was added and nothing was deleted.
        if (changedFiles.isNotEmpty() || deletedImgGuids.isNotEmpty() || deletedImageFileGuids.isNotEmpty()) {
            // For example, a type 4 deletion with guid "p1" removes "p1" and "p1.thumb", while a
            // type 7 deletion "f1" removes only "f1".
            val willRemove = buildList {
                // images that should be deleted from the cloud
                deletedImgGuids.filter { it.dateDeleted >= lastSyncTime }.forEach {
                    add(it.guid)
                    add(it.guid + ".thumb")
                }

                // image files that should be deleted from the cloud
                deletedImageFileGuids.filter { it.dateDeleted >= lastSyncTime }.forEach {
                    add(it.guid)
                }
            }

            uploadImages(changedFiles, willRemove)
        }

        // The ledger is closed here, which is why startSync opens a new repository for cleanup.
        ledger.closeRealmIfOpen()
    }

    /**
     * Builds the groups plist and the deleted-groups plist when they changed since the last sync
     * and uploads them to the "Audio" cloud folder.
     * @param ledgers represents the local data store with audio sheets
     */
    suspend fun syncRemoteGroups(ledgers: LedgerRepository) {
        val files = ArrayList<CloudFile>()

        // The newest group change is compared with lastDeletedDate. The groups file is rebuilt
        // only when the larger of the two is after the last sync.
        val groupsModifiedDate: Long =
            ledgers.getRealm().where(GroupEntity::class.java).max("modifiedDate")?.toLong() ?: 0L
        val deletedIdsModifiedDate: Long = ledgers.lastDeletedDate
        val newModifiedDate = maxOf(groupsModifiedDate, deletedIdsModifiedDate)
        // Each group lists the guids of the sheets whose group id matches; the GroupData field
        // named guid holds that list.
        val groupFile = if (newModifiedDate > lastSyncTime) {
            val groups = ledgers.getRealm().where(GroupEntity::class.java).findAll()
                .map { group ->
                    val query = ledgers.getRealm().where(Sheet::class.java)
                    // "group.id" queries across the link from Sheet to its group.
                    query.equalTo("group.id", group.id)
                    val items1 = query.findAll()
                    val items = items1.map {
                        val templateName = it.guid

                        templateName
                    }
                    val modifiedDate = DateTimeUtils.formatSyncTime(group.modifiedDate)
                    val storeCode = group.name
                    val storeTimestamp = group.order
                    // For example, order 3 and name "Home" give "000000000003 - HOME".
                    val sortId = "%012d - %s".format(
                        group.order,
                        group.name.uppercase(Locale.getDefault())
                    )

                    GroupData(
                        id = group.id,
                        guid = items,
                        modifiedDate = modifiedDate,
                        name = storeCode,
                        order = storeTimestamp,
                        sortID = sortId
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
            for (group in groups) {
                serializer.ignorableWhitespace("\n        ")
                serializer.startTag("", "dict")
                serializer.ignorableWhitespace("\n")
                val contents = group.guid
                // 0..3 runs four times, so each line gets 16 spaces, and 0..4 below gives 20 for
                // the array items. A group without sheets gets an empty array element.
                for (i in 0..3) serializer.ignorableWhitespace("    ")
                serializer.startTag("", "key")
                serializer.text("contents")
                serializer.endTag("", "key")
                serializer.ignorableWhitespace("\n")
                for (i in 0..3) serializer.ignorableWhitespace("    ")
                if (contents.isNotEmpty()) {
                    serializer.startTag("", "array")
                    serializer.ignorableWhitespace("\n")
                    for (item in contents) {
                        for (i in 0..4) serializer.ignorableWhitespace("    ")
                        serializer.startTag("", "string")
                        serializer.text(item)
                        serializer.endTag("", "string")
                        serializer.ignorableWhitespace("\n")
                    }
                    for (i in 0..3) serializer.ignorableWhitespace("    ")
                    serializer.endTag("", "array")
                } else {
                    serializer.startTag("", "array")
                    serializer.endTag("", "array")
                }
                serializer.ignorableWhitespace("\n")

                // globalId holds the group id, and modified holds the date already formatted
                // above.
                plistWriter.writePlistEntry(serializer, "globalId", "string", group.id, 3)
                plistWriter.writePlistEntry(serializer, "modified", "date", group.modifiedDate, 3)
                plistWriter.writePlistEntry(serializer, "name", "string", group.name, 3, true)
                plistWriter.writePlistEntry(serializer, "order", "integer", group.order.toString(), 3)
                plistWriter.writePlistEntry(serializer, "sortID", "string", group.sortID, 3)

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
            // The file is stamped with groupsModifiedDate, not with the larger date used for the
            // check.
            writer.toString().toByteArray(Charsets.UTF_8).let {
                CloudFile("GroupsAudio.plist", it, groupsModifiedDate, false)
            }
        } else null

        if (groupFile != null) {
            files.add(groupFile)
        }

        val deletedModifiedDate: Long = ledgers.lastDeletedDate
        // Lists every type 6 deletion, uncompressed. processDeletedGroupsFile reads this file on
        // other devices.
        val deletedItemsFile = if (deletedModifiedDate > lastSyncTime) {
            val query = ledgers.getRealm().where(DeletedItem::class.java)
            query.equalTo("type", 6)
            val deletedIds = query.findAll()
                .map {
                    val modified = DateTimeUtils.formatSyncTime(it.dateDeleted)
                    DeletedItemDto(it.guid, modified)
                }
            val bytes = plistWriter.createDeletedPlist(deletedIds)
            CloudFile("GroupsAudioDeleted.plist", bytes, deletedModifiedDate, false)
        } else null

        if (deletedItemsFile != null) {
            files.add(deletedItemsFile)
        }

        if (files.isEmpty()) {
            return
        }

        // The "Audio" folder is created before the upload. Nothing is sent when both files are
        // null.
        cloudManager.createFolder("Audio")
        cloudManager.uploadFiles(files, "Audio")
    }

    /**
     * Uploads a gzipped plist describing all subcategories to the "Audio" cloud folder.
     */
    suspend fun syncRemoteSubcategories() {
        // Every category is written with its id, guid and, when it has one, its parent's id and
        // guid. The gzipped result is uploaded on each run that reaches this method, whether or
        // not anything changed.
        val groups = cloudFolderLazy.value.categoryRepository.getAll()
            .map {
                SubcategoryData(
                    id = it.id.toInt(),
                    guid = it.guid,
                    parentId = it.parent?.id?.toInt(),
                    parentGuid = it.parent?.guid,
                    modifiedDate = DateTimeUtils.formatSyncTime(it.dateModified)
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
        serializer.ignorableWhitespace("\n")
        serializer.ignorableWhitespace("    ")
        serializer.startTag("", "key")
        serializer.text("contents")
        serializer.endTag("", "key")
        serializer.ignorableWhitespace("\n    ")
        serializer.startTag("", "array")
        for (subcategory in groups) {
            serializer.ignorableWhitespace("\n        ")
            serializer.startTag("", "dict")
            serializer.ignorableWhitespace("\n")
            // The keys guid, id, parent_guid, parent_id and ts match what syncSubcategories reads.
            // Missing parent or date keys are omitted, not written empty.
            plistWriter.writePlistEntry(serializer, "guid", "string", subcategory.guid, 2)
            plistWriter.writePlistEntry(serializer, "id", "integer", subcategory.id.toString(), 2)
            subcategory.parentGuid?.let {
                plistWriter.writePlistEntry(serializer, "parent_guid", "string", it, 2)
            }
            subcategory.parentId?.let {
                plistWriter.writePlistEntry(serializer, "parent_id", "integer", it.toString(), 2)
            }
            subcategory.modifiedDate?.let {
                plistWriter.writePlistEntry(serializer, "ts", "date", it, 2)
            }
            serializer.ignorableWhitespace("        ")
            serializer.endTag("", "dict")
        }
        serializer.ignorableWhitespace("\n    ")
        serializer.endTag("", "array")
        serializer.ignorableWhitespace("\n")
        serializer.endTag("", "dict")
        serializer.ignorableWhitespace("\n")
        serializer.endTag("", "plist")
        serializer.endDocument()
        val bytes = writer.toString().toByteArray(Charsets.UTF_8)

        // The gzip runs on the IO dispatcher, and use closes the stream, which writes the trailer
        // before toByteArray reads the bytes.
        val dataToUpload = withContext(Dispatchers.IO) {
            val output = ByteArrayOutputStream()
            GZIPOutputStream(output).use { it.write(bytes) }
            output.toByteArray()
        }

        dataToUpload
            .let {
                // Stamped with the current time and named to match the exact name
                // syncSubcategories looks for.
                CloudFile("SubCategoriesAudio.plist.gz", it, DateTimeUtils.nowMillis(), false)
            }
            .let { listOf(it) }
            .also { cloudManager.uploadFiles(it, "Audio") }
    }

    suspend fun syncSheetGroups() {
        // Only the two exact names are handled. Any other name containing "GroupsAudio" is
        // ignored.
        val groupFiles = cloudManager.listFiles("Audio", lastSyncTime, false)
            .filter { it.name.contains("GroupsAudio") }
        for (cloudFile in groupFiles) {
            // The files are handled in listing order, each with its own repository.
            when {
                cloudFile.name == "GroupsAudio.plist" -> {
                    processNewGroupsFile(cloudFile.bytes)
                }
                cloudFile.name == "GroupsAudioDeleted.plist" -> {
                    processDeletedGroupsFile(cloudFile.bytes)
                }
            }
        }
    }

    private fun processNewGroupsFile(data: ByteArray?) {
        // A parse result that is null, or that cannot be cast as a list, ends the method without
        // changes.
        val groupMaps = plistWriter.parse(ByteArrayInputStream(data!!)) as List<Map<String, Any>>? ?: return
        // Empty maps are dropped. A missing globalId or order falls back to GroupEntity.DEFAULT,
        // and missing strings become "".
        val groups = groupMaps.filter { it.isNotEmpty() }.map { map ->
            val globalId = map["globalId"] as? String ?: GroupEntity.DEFAULT.id
            val modified = map["modified"] as? String ?: ""
            val name = map["name"] as? String ?: ""
            val order = map["order"] as? Int ?: GroupEntity.DEFAULT.order
            val sortId = map["sortID"] as? String ?: ""
            val contents = (map["contents"] as? List<*>)?.filterIsInstance(String::class.java) ?: emptyList()
            GroupData(globalId, contents, modified, name, order, sortId)
        }
        val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        repository.getRealm().executeTransaction(SaveGroupsTransaction(groups, repository))
        repository.closeRealmIfOpen()
    }

    private fun processDeletedGroupsFile(data: ByteArray?) {
        // Each entry gives a group id and its deletion time as a UTC string.
        val deletedMaps = plistWriter.parse(ByteArrayInputStream(data!!)) as List<Map<String, Any>>? ?: return
        val deletedItems = deletedMaps.map { map ->
            DeletedItemDto(
                map["globalId"] as? String ?: "",
                map["modified"] as? String ?: "",
            )
        }
        val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        for (deletedItem in deletedItems) {
            // A deletion for an unknown group is still recorded as type 6, so later uploads carry
            // it on.
            val group = repository.getRealm().where(GroupEntity::class.java)
                .equalTo("id", deletedItem.guid)
                .findFirst()
            if (group == null) {
                repository.enqueueChange(deletedItem.guid, DateTimeUtils.parseUtcTime(deletedItem.dateDeleted), 6, "")
                continue
            }
            // A local group is deleted only when it was last modified before the remote deletion.
            // For example, a group modified at 5000 against a deletion at 4000 is kept.
            if (group.modifiedDate < DateTimeUtils.parseUtcTime(deletedItem.dateDeleted)) {
                repository.enqueueChange(deletedItem.guid, DateTimeUtils.parseUtcTime(deletedItem.dateDeleted), 6, "")
                repository.getRealm().executeTransaction(DeleteGroupTransaction(group))
            }
        }
        repository.closeRealmIfOpen()
    }

    suspend fun syncSheets() {
        val items = ArrayList<SheetEntity>()
        // Folders flagged isActive go through the relink pass. The others are downloaded and
        // merged in the second half.
        for (item in cachedTemplates) {
            if (item.isActive) {
                items.add(item)
            }
        }
        if (items.isNotEmpty()) {
            val repository: LedgerRepository = LedgerRepository(
                applicationContext,
                getRealmConfiguration(),
                null,
            )
            repository.refreshRealm()
            val size = items.size
            var i = 0
            while (i < size) {
                val item2 = items[i]
                val id = item2.name
                val sheetAudio = repository.findSheetOrNull(id)
                // Only sheets that exist locally and are marked for sync are relinked.
                if (sheetAudio != null && sheetAudio.isCostSheetSync) {
                    val recordTimeMillis = DateTimeUtils.nowMillis()
                    val entries: MutableList<Record> = repository.queryRecordsBySheet(id)
                    val s = repository.getRealm().where(
                        RecordTemplate::class.java,
                    )
                        .equalTo(
                            "sheetId",
                            id,
                        )
                        .findAll()
                    // Records with a non-empty recordGuid are deleted before the relink
                    // transaction runs over the sheet's records and templates.
                    val filtered = ArrayList<Record>()
                    for (record in entries) {
                        if (record.recordGuid.length > 0) {
                            filtered.add(record)
                        }
                    }
                    val duplicates = filtered.iterator()
                    while (duplicates.hasNext()) {
                        val duplicate = duplicates.next()
                        repository.deleteRecord(
                            duplicate.guid,
                        )
                    }
                    repository.getRealm().executeTransaction(
                        SheetRelinkTransaction(
                            entries,
                            s,
                            id,
                        ),
                    )
                    // Records a type 1 change for the sheet guid at the current time.
                    // syncRemoteFiles turns type 1 entries since the last sync into removals from
                    // "DB".
                    repository.enqueueChange(
                        id,
                        recordTimeMillis,
                        1,
                        "",
                    )
                }
                i++
            }
            repository.closeRealmIfOpen()
        }
        // Folders not flagged isActive are downloaded and merged into local sheets.
        val notDownloaded = ArrayList<SheetEntity>()
        for (item in cachedTemplates) {
            if (!item.isActive) {
                notDownloaded.add(item)
            }
        }
        if (notDownloaded.isEmpty()) {
            return
        }
        // Only files changed since the last sync are returned, so an unchanged folder has an empty
        // list and is skipped.
        val databases = fetchDatabases(notDownloaded)
        for ((sheetGuid, files) in databases) {
            if (responseCode != 200) {
                finishSync(responseCode, false)
            } else if (files.isNotEmpty()) {
                // globalId starts as the folder name, and a props file with a non-empty globalId
                // replaces it.
                val parsedSheet = SheetParsed(0)
                parsedSheet.globalId = sheetGuid
                val entryRecords = ArrayList<EntryRecord>()
                val deletedEntries = ArrayList<DeletedItemDto>()
                var propsModified = 0L
                for (file in files) {
                    // props.plist is parsed as-is, without ungzip, matching how uploadRemoteSheets
                    // writes it.
                    if (file.name.contains("props.plist")) {
                        val propsList = plistWriter.parse(ByteArrayInputStream(file.bytes ?: ByteArray(0))) as List<Map<String, Any>>?
                        if (propsList != null && propsList.isNotEmpty()) {
                            val props = propsList.first()
                            val globalId = propsList.first()["globalId"] as String? ?: ""
                            if (globalId != "") {
                                parsedSheet.globalId = globalId
                                parsedSheet.currency = props["currency"] as String? ?: "USD"
                                parsedSheet.date = props["date"] as String? ?: ""
                                // A missing initialBalance becomes the string "null", because
                                // toString is called on a null value. A missing currency defaults
                                // to "USD".
                                parsedSheet.initBalance = props["initialBalance"].toString()
                                parsedSheet.includeInExpence = props["includeInExpenses"] as Int? ?: 0
                                parsedSheet.order = props["order"] as Int? ?: 0
                                parsedSheet.title = props["title"] as String? ?: ""
                                propsModified = file.lastModified
                            }
                        }
                    } else {
                        // Any file whose name contains "deleted" is read as a deletion list; every
                        // other file is read as records. Both are ungzipped first.
                        val isDeletedFile = file.name.contains("deleted")
                        // files that cannot be unpacked or parsed are skipped
                        try {
                            if (isDeletedFile) {
                                // A file whose bytes are missing throws here and is skipped by the
                                // catch below.
                                val bytes = plistWriter.ungzip(file.bytes!!)
                                if (bytes != null) {
                                    val deletedMaps = plistWriter.parse(ByteArrayInputStream(bytes)) as List<Map<String, Any>>?
                                    if (deletedMaps != null && deletedMaps.isNotEmpty()) {
                                        for (map in deletedMaps) {
                                            if (map["globalId"] != null) {
                                                val globalId = map["globalId"] as String? ?: ""
                                                val modified = map["modified"] as String? ?: ""
                                                deletedEntries.add(DeletedItemDto(globalId, modified))
                                            }
                                        }
                                    }
                                }
                            } else {
                                val bytes = plistWriter.ungzip(file.bytes!!)
                                // Entries without a globalId are skipped. Other missing keys fall
                                // back to "" or 0.
                                val entryMaps = plistWriter.parse(ByteArrayInputStream(bytes!!)) as List<Map<String, Any>>?
                                if (entryMaps != null && entryMaps.isNotEmpty()) {
                                    for (map in entryMaps) {
                                        if (map["globalId"] != null) {
                                            val balance = map["balance"] as String? ?: ""
                                            val category = map["category"] as String? ?: ""
                                            val comment = map["comment"] as String? ?: ""
                                            val date = map["date"] as String? ?: ""
                                            val entryType = map["entryType"] as Int? ?: 0
                                            val globalId = map["globalId"] as String
                                            val modified = map["modified"] as String? ?: ""
                                            val transferEntry = map["transferEntry"] as String? ?: ""
                                            val audioPath = map["audioPath"] as String? ?: ""
                                            val imagePath = map["imagePath"] as String? ?: ""
                                            val place = map["place"] as String? ?: ""
                                            val placeAddress = map["placeAddress"] as String? ?: ""
                                            entryRecords.add(
                                                EntryRecord(
                                                    balance,
                                                    category,
                                                    comment,
                                                    date,
                                                    entryType,
                                                    globalId,
                                                    modified,
                                                    transferEntry,
                                                    audioPath,
                                                    imagePath,
                                                    place,
                                                    placeAddress,
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                if (parsedSheet.globalId != "") {
                    val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
                    repository.refreshRealm()
                    val includeInExpenses = parsedSheet.includeInExpence == 1
                    // A type 1 deletion stored locally for this guid stops a missing sheet from
                    // being recreated.
                    val deletion = repository.getDeletedItem(1, parsedSheet.globalId)
                    val sheet = repository.getRealm().where(Sheet::class.java)
                        .equalTo("guid", parsedSheet.globalId)
                        .findFirst()
                    val sheetExisted: Boolean
                    if (sheet != null) {
                        // unchanged is true when every property that the props file sets already
                        // matches the local sheet.
                        val unchanged = parsedSheet.globalId == sheet.guid &&
                            parsedSheet.title == sheet.title &&
                            parsedSheet.initBalance == sheet.initialBalance &&
                            parsedSheet.currency == sheet.currency &&
                            (parsedSheet.includeInExpence == 1) == sheet.overallTotal &&
                            parsedSheet.order == sheet.order
                        // For example, a props file modified at 7000 against a local sheet at 6000
                        // with a different title updates the sheet. Without a usable props file,
                        // propsModified stays 0 and nothing is updated.
                        if (propsModified > sheet.dateModified && !unchanged) {
                            LedgerRepository.updateSheet(repository,
                                sheet.guid,
                                parsedSheet.title,
                                parsedSheet.initBalance,
                                parsedSheet.currency,
                                includeInExpenses,
                                true,
                                false,
                                parsedSheet.order,
                                DateTimeUtils.parseUtcTime(parsedSheet.date), sheet.group ?: GroupEntity.DEFAULT, 0,
                            )
                        }
                        // Records are merged for an existing sheet whether or not its properties
                        // were updated.
                        repository.mergeRecords(parsedSheet.globalId, entryRecords)
                        sheetExisted = true
                    } else {
                        // A new sheet takes its creation date from the props "date" value, in two
                        // argument positions, and is placed in the default group.
                        if (deletion == null) {
                            LedgerRepository.addSheet(repository,
                                parsedSheet.title,
                                parsedSheet.initBalance,
                                parsedSheet.currency,
                                includeInExpenses,
                                true,
                                DateTimeUtils.parseUtcTime(parsedSheet.date),
                                parsedSheet.globalId,
                                parsedSheet.order,
                                DateTimeUtils.parseUtcTime(parsedSheet.date), GroupEntity.DEFAULT, 0,
                            )
                            repository.mergeRecords(parsedSheet.globalId, entryRecords)
                        }
                        // Set false even when creation was skipped because of a deletion, so such
                        // a guid still goes into pendingFileNames.
                        sheetExisted = false
                    }
                    // Remote deletions are applied with type 0 for every sheet, including one
                    // whose creation was skipped.
                    repository.applyRemoteChanges(deletedEntries, 0, parsedSheet.globalId)
                    if (!sheetExisted) {
                        // pendingFileNames collects guids that had no local sheet before this pass.
                        pendingFileNames.add(parsedSheet.globalId)
                    }
                    repository.closeRealmIfOpen()
                }
            }
        }
    }

    // ========================================
    // SUB-CATEGORIES
    // ========================================

    suspend fun syncSubcategories() {
        // A full sync reads the subcategory file whatever its age (since -1). Otherwise only a
        // file changed since the last sync is read.
        val isFullSync = sharedPrefHelper.isFullSync()

        // Any missing file, missing bytes or failed ungzip returns without changes.
        val remoteChanges = cloudManager.listFiles(
            "Audio",
            if (isFullSync) -1L else lastSyncTime,
            false
        )

        val subcategoriesFile = remoteChanges.firstOrNull { it.name == "SubCategoriesAudio.plist.gz" } ?: return
        val content = subcategoriesFile.bytes ?: return
        val plist = plistWriter.ungzip(content) ?: return

        // id and guid use hard casts, so an entry missing either throws.
        val records = (plistWriter
            .parse(ByteArrayInputStream(plist)) as List<Map<String, Any>>?)
            ?.map { map ->
                SubcategoryData(
                    id = map["id"] as Int,
                    guid = map["guid"] as String,
                    parentId = map["parent_id"] as Int?,
                    parentGuid = map["parent_guid"] as String?,
                    modifiedDate = map["ts"] as String?
                )
            } ?: return

        cloudFolderLazy.value.categoryRepository.apply {
            records.forEach { record ->
                if (record.parentGuid != null) {
                    val category = getByGuid(record.guid)
                    val modifiedAt = record.modifiedDate?.let { DateTimeUtils.parseUtcTime(it) } ?: -1L

                    /**
                     * && binds tighter than ||, so this reads as (full sync and no local parent)
                     * or (local not newer than remote). For example, outside a full sync, a local
                     * change at 5000 against a remote ts of 4000 gives false and the entry is
                     * skipped.
                     */
                    val isLocalDataOlder = sharedPrefHelper.isFullSync() && category.parent == null ||
                            category.dateModified <= modifiedAt

                    /**
                     * Only categories whose entityId differs from a fresh EntityBase's are
                     * rewritten. The category is recreated with the remote parent and then moved
                     * with the remote time.
                     */
                    if (category.entityId != EntityBase().entityId &&
                        isLocalDataOlder
                    ) {
                        val parentCategory = record.parentGuid?.let { getByGuid(it) }
                        createCategory(
                            category.entityId,
                            record.guid,
                            category.revision,
                            category.deleted,
                            category.title,
                            category.hash,
                            category.status,
                            parentCategory,
                            category.position
                        )
                        moveCategory(
                            category,
                            modifiedAt
                        )
                    }
                } else {
                    val category = getByGuid(record.guid)
                    val modifiedAt = record.modifiedDate?.let { DateTimeUtils.parseUtcTime(it) } ?: -1L

                    val isLocalDataOlder = sharedPrefHelper.isFullSync() && category.parent == null ||
                            category.dateModified <= modifiedAt

                    if (category.entityId != EntityBase().entityId &&
                        isLocalDataOlder
                    ) {
                        createCategory(
                            category.entityId,
                            record.guid,
                            category.revision,
                            category.deleted,
                            category.title,
                            category.hash,
                            category.status,
                            null,
                            category.position
                        )
                        moveCategory(
                            category,
                            modifiedAt
                        )
                    }
                }
            }

            // The migration flag is cleared only after a full sync has processed the file.
            if (sharedPrefHelper.isFullSync()) {
                sharedPrefHelper.isFirstSyncForSubcategoriesMigration = false
            }
        }
    }

    // ========================================
    // TEMPLATES
    // ========================================

    suspend fun syncTemplates() {
        // Reads every file in "TemplatesAudio" changed since the last sync. A name containing
        // "Deleted" is read as a deletion list; any other file is read as templates. Templates are
        // saved in one transaction and deletions are applied as type 3.
        val remoteChanges = cloudManager.listFiles(
            "TemplatesAudio",
            lastSyncTime,
            false
        )

        val templatesToUpdate = mutableListOf<PlistEntry>()
        val templateDeletedItems = arrayListOf<DeletedItemDto>()

        if (remoteChanges.isNotEmpty()) {
            remoteChanges.forEach { remoteFile ->
                try {
                    // Every file here is expected to be gzipped. A file that fails to ungzip or
                    // parse is skipped whole by the catch below.
                    val plist = plistWriter.ungzip(remoteFile.bytes!!)

                    val records = plistWriter
                        .parse(ByteArrayInputStream(plist!!)) as List<Map<String, Any>>?

                    if (records == null || records.isEmpty()) return@forEach

                    // The check is case-sensitive and matches the "Deleted.plist.gz" name that
                    // syncRemoteFiles uploads.
                    val isDeleteFile = remoteFile.name.contains("Deleted")

                    if (isDeleteFile) {
                        for (map in records) {
                            val deletedItem = DeletedItemDto(
                                getTemplateField("globalId", map) as String,
                                getTemplateField("modified", map) as String
                            )
                            if (deletedItem.guid != "") {
                                templateDeletedItems.add(deletedItem)
                            }
                        }
                    } else {
                        for (map in records) {
                            // Numeric fields are cast through Number, so Int and Long values both
                            // work. category also accepts the "categoryGuid" key.
                            if (map["globalId"] != null) {
                                templatesToUpdate.add(
                                    PlistEntry(
                                        globalId = map["globalId"] as String,
                                        balance = getTemplateFieldWithDefault("balance", map, "") as String,
                                        category = (getTemplateFieldWithDefault("category", map, 0) as Number).toInt().toLong(),
                                        comment = getTemplateFieldWithDefault("comment", map, "") as String,
                                        recurrenceWeekDays = (getTemplateFieldWithDefault("recurrenceWeekDays", map, 0) as Number).toInt(),
                                        entryType = (getTemplateFieldWithDefault("entryType", map, 0) as Number).toInt(),
                                        lastEntryGuid = getTemplateFieldWithDefault("lastEntryGuid", map, "") as String,
                                        listGuid = getTemplateFieldWithDefault("listGuid", map, "") as String,
                                        modified = getTemplateFieldWithDefault("modified", map, "") as String,
                                        nextOccurrenceDate = getTemplateFieldWithDefault("nextOccurrenceDate", map, "") as String,
                                        recurrenceInterval = (getTemplateFieldWithDefault("recurrenceInterval", map, 0) as Number).toInt(),
                                        creationDayOfMonth = (getTemplateFieldWithDefault("creationDayOfMonth", map, 0) as Number).toInt(),
                                        place = getTemplateFieldWithDefault("place", map, "") as String,
                                        placeAddress = getTemplateFieldWithDefault("placeAddress", map, "") as String
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Skip malformed file
                }
            }

            // The save and the deletions run when the listing was non-empty, even if every file
            // failed and both lists are empty.
            val ledgerRepo = LedgerRepository(applicationContext, getRealmConfiguration(), null)

            // Import remote templates
            ledgerRepo.getRealm().executeTransaction(SaveTemplatesTransaction(templatesToUpdate, ledgerRepo))

            // Delete remote-deleted templates
            ledgerRepo.applyRemoteChanges(templateDeletedItems, 3, "")

            ledgerRepo.closeRealmIfOpen()
        }
    }

    // ========================================
    // UNLOCK SYNC
    // ========================================

    suspend fun unlockSync() {
        // Releases the lock taken in lockSync.
        cloudManager.unlockRemote()
    }

    companion object {

        /*
         * Хранит внутреннюю версию синхронизации.
         * Если удалённая версия больше этого значения, синхронизация прерывается.
         */
        private const val SYNC_VERSION = 4

        /**
         * Only globalId and modified are supported, each falling back to "" when absent. Any other
         * name throws IllegalArgumentException.
         */
        private fun getTemplateField(fieldName: String, data: Map<String, Any>): Any {
            return when (fieldName) {
                "globalId" -> data.getOrElse("globalId") { "" }
                "modified" -> data.getOrElse("modified") { "" }
                else -> throw IllegalArgumentException("Cannot find field $fieldName in template data")
            }
        }

        private fun getTemplateFieldWithDefault(
                fieldName: String,
                data: Map<String, Any>,
                default: Any?
        ): Any? {
            // For example, a map holding only "categoryGuid" = 12 returns 12 for "category", and
            // "CreationDayOfMonth" is used when the lowercase key is absent. Names not listed here
            // throw IllegalArgumentException.
            return when (fieldName) {
                "creationDayOfMonth" -> data["creationDayOfMonth"] ?: data["CreationDayOfMonth"] ?: default
                "category" -> data["category"] ?: data["categoryGuid"] ?: default
                "recurrenceInterval", "modified", "globalId", "entryType", "nextOccurrenceDate", "balance", "place", "placeAddress",
                "comment", "recurrenceWeekDays", "listGuid", "lastEntryGuid" -> data[fieldName] ?: default
                else -> throw IllegalArgumentException("Cannot find field $fieldName in template data")
            }
        }
    }
}
