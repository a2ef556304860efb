package com.mellabex.costtrack.android.network.sync

import android.app.Service
import unnamed.DateTimeUtils
import unnamed.DeleteGroupTransaction
import unnamed.DeletedItem
import unnamed.DropboxCloudManager
import unnamed.EntryRecord
import unnamed.GroupData
import unnamed.GroupEntity
import unnamed.LedgerRepository
import unnamed.PlistParser
import unnamed.RealmProvider
import unnamed.Record
import unnamed.RecordTemplate
import unnamed.SaveGroupsTransaction
import unnamed.SharedPrefHelper
import unnamed.Sheet
import unnamed.SheetEntity
import unnamed.SheetParsed
import unnamed.SheetRelinkTransaction
import java.io.ByteArrayInputStream
import java.util.ArrayList

class SyncService : Service() {

    lateinit var realmProvider: RealmProvider
    lateinit var cloudManager: DropboxCloudManager
    lateinit var sharedPrefHelper: SharedPrefHelper
    lateinit var accountId: String
    lateinit var deviceId: String
    var lastSyncTime: Long = 0L
    val plistParser = PlistParser()

    // guids of sheets that did not exist locally before the sync
    val newSheetIds = ArrayList<String>()
    var pendingChanges: Pair<List<String>, List<String>>? = null
    lateinit var cachedTemplates: ArrayList<SheetEntity>
    val responseCode = 200

    suspend fun syncSheetGroups() {
        // Only files changed since lastSyncTime are listed. Names other than the two exact plist
        // names below are ignored, even when they contain "GroupsAudio".
        val groupFiles = cloudManager.fetchFiles("Audio", lastSyncTime)
            .filter { it.fileName.contains("GroupsAudio") }
        for (cloudFile in groupFiles) {
            when {
                cloudFile.fileName == "GroupsAudio.plist" -> {
                    processNewGroupsFile(cloudFile.fileData)
                }
                cloudFile.fileName == "GroupsAudioDeleted.plist" -> {
                    processDeletedGroupsFile(cloudFile.fileData)
                }
            }
        }
    }

    private fun processNewGroupsFile(data: ByteArray?) {
        // A null parse result ends processing with no change. data must be non-null or the !!
        // throws.
        val groupMaps = plistParser.parse(ByteArrayInputStream(data!!)) ?: return
        // Empty maps are dropped so they don't produce default-only groups.
        val groups = groupMaps.filter { it.isNotEmpty() }.map { map ->
            val globalId = map["globalId"] as? String ?: GroupEntity.DEFAULTS.id
            val modified = map["modified"] as? String ?: ""
            val name = map["name"] as? String ?: ""
            val order = map["order"] as? Int ?: GroupEntity.DEFAULTS.order
            val sortId = map["sortID"] as? String ?: ""
            val contents = (map["contents"] as? List<*>)?.filterIsInstance(String::class.java) ?: emptyList()
            GroupData(globalId, contents, modified, name, order, sortId)
        }
        // Each file opens its own repository and closes it when done. An exception in the
        // transaction skips the close.
        val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        repository.realm.executeTransaction(SaveGroupsTransaction(groups, repository))
        repository.closeRealmIfOpen()
    }

    private fun processDeletedGroupsFile(data: ByteArray?) {
        // Entries with no globalId or modified fall back to empty strings and are looked up as
        // such.
        val deletedMaps = plistParser.parse(ByteArrayInputStream(data!!)) ?: return
        val deletedItems = deletedMaps.map { map ->
            DeletedItem(
                map["globalId"] as? String ?: "",
                map["modified"] as? String ?: "",
            )
        }
        val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        for (deletedItem in deletedItems) {
            val group = repository.realm.where(GroupEntity::class.java)
                .equalTo("id", deletedItem.id)
                .findFirst()
            // No local group exists, but the deletion is still queued, so the change is recorded
            // for this guid anyway.
            if (group == null) {
                repository.enqueueRecordChange(deletedItem.id, DateTimeUtils.parseMillis(deletedItem.modified), 6)
                continue
            }
            // The local group is removed only when the remote deletion is newer than its last
            // change. A group edited after that deletion is kept.
            if (group.modifiedTime < DateTimeUtils.parseMillis(deletedItem.modified)) {
                repository.enqueueRecordChange(deletedItem.id, DateTimeUtils.parseMillis(deletedItem.modified), 6)
                repository.realm.executeTransaction(DeleteGroupTransaction(group))
            }
        }
        repository.closeRealmIfOpen()
    }

    suspend fun syncSheets() {
        val items = ArrayList<SheetEntity>()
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
            // The realm is refreshed so that lookups see writes made by other instances.
            repository.refreshRealm()
            val size = items.size
            var i = 0
            while (i < size) {
                val item2 = items[i]
                val id = item2.id
                val sheetAudio = repository.findRecordByGuid(id)
                // Only sheets that are active both in the cache and locally are relinked. Other
                // cached sheets are skipped without a change.
                if (sheetAudio != null && sheetAudio.isActive) {
                    // The time is taken before the deletions and relink and is used as the change
                    // time queued for this sheet.
                    val recordTimeMillis = DateTimeUtils.nowMillis()
                    val entries: MutableList<Record> = repository.queryRecordsBySheet(id)
                    // Templates are fetched per sheet so the relink transaction can attach them to
                    // the sheet's records.
                    val s = repository.realm.where(
                        RecordTemplate::class.java,
                    )
                        .equalTo(
                            "sheetId",
                            id,
                        )
                        .findAll()
                    val filtered = ArrayList<Record>()
                    for (record in entries) {
                        if (record.instanceId.length > 0) {
                            filtered.add(record)
                        }
                    }
                    // Every record with a non-empty instanceId is deleted before the relink. The
                    // same entries list, fetched before these deletions, is then passed to the
                    // relink.
                    val duplicates = filtered.iterator()
                    while (duplicates.hasNext()) {
                        val duplicate = duplicates.next()
                        repository.recordOperations.deleteRecord(
                            duplicate.instanceId,
                            duplicate.id,
                        )
                    }
                    repository.realm.executeTransaction(
                        SheetRelinkTransaction(
                            entries,
                            s,
                            id,
                        ),
                    )
                    repository.enqueueRecordChange(
                        id,
                        recordTimeMillis,
                        1,
                    )
                }
                i++
            }
            repository.closeRealmIfOpen()
        }
        // Inactive cached sheets are the ones fetched from the cloud. When there are none,
        // syncSheets returns here.
        val notDownloaded = ArrayList<SheetEntity>()
        for (item in cachedTemplates) {
            if (!item.isActive) {
                notDownloaded.add(item)
            }
        }
        if (notDownloaded.isEmpty()) {
            return
        }
        val databases = fetchDatabases(notDownloaded)
        for ((sheetGuid, files) in databases) {
            // responseCode is a constant 200, so in practice only the file branch runs.
            if (responseCode != 200) {
                handleSyncError(responseCode, false)
            } else if (files.isNotEmpty()) {
                // Fields not set from a props file keep SheetParsed's defaults.
                val parsedSheet = SheetParsed(0)
                parsedSheet.guid = sheetGuid
                val entryRecords = ArrayList<EntryRecord>()
                val deletedEntries = ArrayList<DeletedItem>()
                var propsModified = 0L
                for (file in files) {
                    if (file.fileName.contains("props.plist")) {
                        val propsList = plistParser.parse(ByteArrayInputStream(file.fileData))
                        if (propsList != null && propsList.isNotEmpty()) {
                            val props = propsList.first()
                            // The props file counts only when it has a non-empty globalId.
                            // Otherwise the sheet keeps the folder guid and default props, and
                            // propsModified stays 0.
                            val globalId = propsList.first()["globalId"] as String? ?: ""
                            if (globalId != "") {
                                parsedSheet.guid = globalId
                                parsedSheet.currency = props["currency"] as String? ?: "USD"
                                parsedSheet.date = props["date"] as String? ?: ""
                                // toString() on a missing key gives the text "null" rather than
                                // falling back to a default.
                                parsedSheet.initialBalance = props["initialBalance"].toString()
                                // includeInExpenses is stored as 1 or 0. Only 1 means true later
                                // on.
                                parsedSheet.includeInExpenses = props["includeInExpenses"] as Int? ?: 0
                                parsedSheet.order = props["order"] as Int? ?: 0
                                parsedSheet.title = props["title"] as String? ?: ""
                                propsModified = file.lastModified
                            }
                        }
                    } else {
                        val isDeletedFile = file.fileName.contains("deleted")
                        // files that cannot be unpacked or parsed are skipped
                        try {
                            if (isDeletedFile) {
                                // Deleted-entry files are compressed. A null result from
                                // decompress skips the file.
                                val bytes = PlistParser.decompress(file.fileData!!)
                                if (bytes != null) {
                                    val deletedMaps = plistParser.parse(ByteArrayInputStream(bytes))
                                    if (deletedMaps != null && deletedMaps.isNotEmpty()) {
                                        for (map in deletedMaps) {
                                            if (map["globalId"] != null) {
                                                val globalId = map["globalId"] as String? ?: ""
                                                val modified = map["modified"] as String? ?: ""
                                                deletedEntries.add(DeletedItem(globalId, modified))
                                            }
                                        }
                                    }
                                }
                            } else {
                                val bytes = PlistParser.decompress(file.fileData!!)
                                // Unlike the deleted branch, a null result from decompress is not
                                // checked here. The exception it causes is swallowed by the catch
                                // below.
                                val entryMaps = plistParser.parse(ByteArrayInputStream(bytes))
                                if (entryMaps != null && entryMaps.isNotEmpty()) {
                                    for (map in entryMaps) {
                                        if (map["globalId"] != null) {
                                            val balance = map["balance"] as String? ?: ""
                                            val category = map["category"] as String? ?: ""
                                            val comment = map["comment"] as String? ?: ""
                                            val date = map["date"] as String? ?: ""
                                            val entryType = map["entryType"] as Int? ?: 0
                                            // A plain cast is safe only because of the null check
                                            // above. A non-string globalId throws and ends this
                                            // file's parsing.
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
                // Nothing is written unless a guid is known. It is the folder guid, or the props
                // globalId when one was found.
                if (parsedSheet.guid != "") {
                    val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
                    repository.refreshRealm()
                    val includeInExpenses = parsedSheet.includeInExpenses == 1
                    val deletion = repository.findDeletedItem(1, parsedSheet.guid)
                    val sheet = repository.realm.where(Sheet::class.java)
                        .equalTo("guid", parsedSheet.guid)
                        .findFirst()
                    val sheetExisted: Boolean
                    if (sheet != null) {
                        // A sheet counts as unchanged only when every compared prop matches, and
                        // includeInExpenses is compared as a boolean (1 means true). Any other
                        // stored value reads as false.
                        val unchanged = parsedSheet.guid == sheet.guid &&
                            parsedSheet.title == sheet.title &&
                            parsedSheet.initialBalance == sheet.initialBalance &&
                            parsedSheet.currency == sheet.currency &&
                            (parsedSheet.includeInExpenses == 1) == sheet.includeInExpenses &&
                            parsedSheet.order == sheet.order
                        // Local props are overwritten only when the props file is newer than the
                        // local sheet and differs from it. Entries are saved either way, even when
                        // the props stay as they are.
                        if (propsModified > sheet.lastModified && !unchanged) {
                            repository.updateSheet(
                                sheet.guid,
                                parsedSheet.title,
                                parsedSheet.initialBalance,
                                parsedSheet.currency,
                                includeInExpenses,
                                true,
                                false,
                                parsedSheet.order,
                                DateTimeUtils.parseMillis(parsedSheet.date),
                            )
                        }
                        repository.saveEntries(parsedSheet.guid, entryRecords)
                        sheetExisted = true
                    } else {
                        // A sheet with no local row is created only when no deletion is recorded
                        // for its guid under kind 1. This stops a sheet deleted on this device
                        // from coming back from the cloud.
                        if (deletion == null) {
                            repository.createSheet(
                                parsedSheet.title,
                                parsedSheet.initialBalance,
                                parsedSheet.currency,
                                includeInExpenses,
                                true,
                                DateTimeUtils.parseMillis(parsedSheet.date),
                                parsedSheet.guid,
                                parsedSheet.order,
                                DateTimeUtils.parseMillis(parsedSheet.date),
                            )
                            repository.saveEntries(parsedSheet.guid, entryRecords)
                        }
                        // Set false even when creation was skipped because of a deletion, so such
                        // a guid still goes into newSheetIds.
                        sheetExisted = false
                    }
                    // Deleted entries are applied in both branches, after entries are saved, so a
                    // deletion listed in the same download removes the entry just written.
                    repository.applyDeletedEntries(deletedEntries, 0, parsedSheet.guid)
                    if (!sheetExisted) {
                        // newSheetIds collects guids that had no local sheet before this pass.
                        newSheetIds.add(parsedSheet.guid)
                    }
                    repository.closeRealmIfOpen()
                }
            }
        }
    }
}
