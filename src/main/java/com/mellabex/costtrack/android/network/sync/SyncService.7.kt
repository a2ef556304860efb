package com.mellabex.costtrack.android.network.sync

import android.app.Service
import android.util.Xml
import java.io.ByteArrayOutputStream
import java.io.StringWriter
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import unnamed.CloudFile
import unnamed.CoroutineResults
import unnamed.DatabaseHolder
import unnamed.DateTimeUtils
import unnamed.DeletedItem
import unnamed.DropboxCloudManager
import unnamed.EntityDeleted
import unnamed.GroupData
import unnamed.GroupEntity
import unnamed.LedgerRepository
import unnamed.Pair2
import unnamed.Repository
import unnamed.SettingsPrefs
import unnamed.Sheet
import unnamed.SheetEntity
import unnamed.SubcategoryData

class SyncService : Service() {

    private val sharedPrefHelper by inject<SettingsPrefs>()
    private val categoriesHolder: DatabaseHolder by inject()
    private val categoryIconCache by inject<Repository>()
    private lateinit var cloudManager: DropboxCloudManager

    private val pendingFileNames = ArrayList<String>()
    private lateinit var accountId: String
    private var pendingChanges: Pair2<List<String>, List<String>>? = null
    private val plistWriter = CoroutineResults()
    private var lastSyncTime: Long = 0
    private lateinit var deviceId: String
    private lateinit var cachedTemplates: ArrayList<SheetEntity>

    /**
     * Builds the groups plist and the deleted-groups plist when they changed since the last sync
     * and uploads them to the "Audio" cloud folder.
     * @param ledgers represents the local data store with audio sheets
     */
    suspend fun syncRemoteGroups(ledgers: LedgerRepository) {
        val files = ArrayList<CloudFile>()

        val groupsModifiedDate: Long =
            ledgers.realm.where(GroupEntity::class.java).s("modifiedDate")?.toLong() ?: 0L
        val deletedIdsModifiedDate: Long = ledgers.lastDeletedDate
        // Either a group edit or a deletion triggers a rebuild, so the later of the two timestamps
        // is compared against the last sync.
        val newModifiedDate = maxOf(groupsModifiedDate, deletedIdsModifiedDate)
        val groupFile = if (newModifiedDate > lastSyncTime) {
            val groups = ledgers.realm.where(GroupEntity::class.java).l()
                .map { group ->
                    val query = ledgers.realm.where(Sheet::class.java)
                    query.k("group.id", group.entityId)
                    val items1 = query.l()
                    val items = items1.map {
                        val templateName = it.name

                        templateName
                    }
                    val modifiedDate = DateTimeUtils.formatSyncTime(group.modifiedDate)
                    val storeCode = group.name
                    val storeTimestamp = group.order
                    // The order is zero-padded to 12 digits so the sort ID compares as text in
                    // numeric order, e.g. order 7 and name "Rock" give "000000000007 - ROCK".
                    // Uppercasing uses the device locale, so the same name can yield different IDs
                    // on devices with different locales.
                    val sortId = "%012d - %s".format(
                        group.order,
                        group.name.uppercase(Locale.getDefault())
                    )

                    GroupData(
                        id = group.entityId,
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
                // Indent depth is four repeats of four spaces, matching the depth the addEntry
                // calls below are given (3), so keys line up inside each group dict.
                for (i in 0..3) serializer.ignorableWhitespace("    ")
                serializer.startTag("", "key")
                serializer.text("contents")
                serializer.endTag("", "key")
                serializer.ignorableWhitespace("\n")
                for (i in 0..3) serializer.ignorableWhitespace("    ")
                // A group with no sheets still gets an empty array element, because the "contents"
                // key was already written above and a plist dict key must be followed by a value.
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

                // The remaining dict keys follow "contents" in the fixed order globalId, modified,
                // name, order, sortID; keeping this order keeps the output stable between syncs.
                plistWriter.addEntry(serializer, "globalId", "string", group.id, 3)
                plistWriter.addEntry(serializer, "modified", "date", group.modifiedDate, 3)
                // Only the name entry passes the extra true flag to addEntry.
                plistWriter.addEntry(serializer, "name", "string", group.name, 3, true)
                plistWriter.addEntry(serializer, "order", "integer", group.order.toString(), 3)
                plistWriter.addEntry(serializer, "sortID", "string", group.sortID, 3)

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
            writer.toString().toByteArray(Charsets.UTF_8).let {
                // The file is stamped with the groups' modified date, not the combined date, even
                // when only a deletion caused the rebuild.
                CloudFile("GroupsAudio.plist", it, groupsModifiedDate, false)
            }
        } else null

        if (groupFile != null) {
            files.add(groupFile)
        }

        // Read again for the deleted-items file; it is decided separately, so one plist can upload
        // without the other.
        val deletedModifiedDate: Long = ledgers.lastDeletedDate
        val deletedItemsFile = if (deletedModifiedDate > lastSyncTime) {
            val query = ledgers.realm.where(DeletedItem::class.java)
            query.h(6)
            val deletedIds = query.l()
                .map {
                    val modified = DateTimeUtils.formatSyncTime(it.modifiedDate)
                    EntityDeleted(it.globalId, modified)
                }
            val bytes = plistWriter.generateDeletedPlist(deletedIds)
            CloudFile("GroupsAudioDeleted.plist", bytes, deletedModifiedDate, false)
        } else null

        if (deletedItemsFile != null) {
            files.add(deletedItemsFile)
        }

        // When neither file changed, no folder is created and nothing is uploaded.
        if (files.isEmpty()) {
            return
        }

        // The folder is created before the upload so that the upload has a target on a fresh
        // account.
        cloudManager.createFolder("Audio")
        cloudManager.uploadFiles(files, "Audio")
    }

    /**
     * Uploads a gzipped plist describing all subcategories to the "Audio" cloud folder.
     */
    suspend fun syncRemoteSubcategories() {
        // Unlike the groups sync, this has no change check: every call rebuilds and uploads the
        // full subcategory list.
        val groups = categoriesHolder.repository.getAll()
            .map {
                SubcategoryData(
                    id = it.id.toInt(),
                    guid = it.guid,
                    parentId = it.parent?.id?.toInt(),
                    parentGuid = it.parent?.guid,
                    modifiedDate = DateTimeUtils.formatSyncTime(it.modifiedDate)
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
            plistWriter.addEntry(serializer, "guid", "string", subcategory.guid, 2)
            plistWriter.addEntry(serializer, "id", "integer", subcategory.id.toString(), 2)
            // Optional fields are left out of the dict when null rather than written as empty
            // values; root subcategories have no parent keys.
            subcategory.parentGuid?.let {
                plistWriter.addEntry(serializer, "parent_guid", "string", it, 2)
            }
            subcategory.parentId?.let {
                plistWriter.addEntry(serializer, "parent_id", "integer", it.toString(), 2)
            }
            subcategory.modifiedDate?.let {
                plistWriter.addEntry(serializer, "ts", "date", it, 2)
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
        // Unlike the groups plist, no trailing newline is written after the closing tag.
        serializer.endDocument()
        val bytes = writer.toString().toByteArray(Charsets.UTF_8)

        // Compression runs on the IO dispatcher so the gzip work stays off the caller's thread.
        val dataToUpload = withContext(Dispatchers.IO) {
            val output = ByteArrayOutputStream()
            // The stream is closed by use before the bytes are read, so the gzip trailer is
            // flushed into output and the archive is complete.
            GZIPOutputStream(output).use { it.write(bytes) }
            output.toByteArray()
        }

        dataToUpload
            .let {
                // The file is stamped with the current time instead of a data modification date,
                // because it is rebuilt in full on every call.
                CloudFile("SubCategoriesAudio.plist.gz", it, DateTimeUtils.nowMillis(), false)
            }
            .let { listOf(it) }
            .also { cloudManager.uploadFiles(it, "Audio") }
    }
}
