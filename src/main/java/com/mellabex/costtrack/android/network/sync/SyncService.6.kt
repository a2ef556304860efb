package com.mellabex.costtrack.android.network.sync

import android.app.Service
import android.util.Xml
import java.io.File
import java.io.StringWriter
import unnamed.CloudFile
import unnamed.DateTimeUtils
import unnamed.DeletedItem
import unnamed.DeletedPlistEntry
import unnamed.DropboxCloudManager
import unnamed.LedgerRepository
import unnamed.ListUtils
import unnamed.PlistEntry
import unnamed.RecordTemplate
import unnamed.Sheet
import unnamed.imagesDir
import unnamed.q32

class SyncService : Service() {
    lateinit var cloudManager: DropboxCloudManager
    val plistWriter = ListUtils

    var lastSyncTime = -1L
    val changedFiles = ArrayList<String>()

    /**
     * Uploads the templates and deleted-sheets plists, removes deleted databases from the cloud,
     * syncs sheets and groups, then uploads changed category icons and removes deleted images.
     */
    suspend fun syncRemoteFiles(ledger: LedgerRepository) {
        syncRemoteCategories(ledger)
        showProgressNotification(60)

        // Deleted templates are read with -1 as the time, so the Deleted plist always lists every
        // deleted template, not only those since the last sync.
        val records = ledger.queryDeletedRecords(3, -1L)

        // After the first sync the templates are uploaded only when templates of synced sheets changed
        var cloudFilesChanged = true
        // On the first sync lastSyncTime is -1, so the templates are always uploaded; later they
        // are uploaded only when a template of a synced sheet was modified or a template was
        // deleted after lastSyncTime.
        if (lastSyncTime != -1L) {
            val sheetIds = ledger.getRealm()
                    .where(Sheet::class.java)
                    .equalTo("costSheetSync", true)
                    .findAll()
                    .map { it.id }
                    .toTypedArray()
            cloudFilesChanged = if (sheetIds.isNotEmpty()) {
                val changedTemplates = ledger.getRealm()
                        .where(RecordTemplate::class.java)
                        .`in`("sheetId", sheetIds)
                        .n(lastSyncTime, "dateModified")
                        .findAll()
                val deletedTemplates = ledger.getRealm()
                        .where(DeletedItem::class.java)
                        .h(3)
                        .n(lastSyncTime, "dateDeleted")
                        .findAll()
                changedTemplates.isNotEmpty() || deletedTemplates.isNotEmpty()
            } else {
                // With no synced sheets, nothing is uploaded on later syncs, even if templates
                // changed.
                false
            }
        }

        if (cloudFilesChanged) {
            // Records data
            val allSheets = ledger.getRealm()
                    .where(Sheet::class.java)
                    .equalTo("costSheetSync", true)
                    .findAll()
                    .map { it.id }
                    .toTypedArray()
            // With no synced sheets, templates are picked by a templateID query against an empty
            // string instead of by sheet id.
            val templates = if (allSheets.isEmpty()) {
                ledger.getRealm()
                        .where(RecordTemplate::class.java)
                        .k("templateID", "")
                        .findAll()
            } else {
                ledger.getRealm()
                        .where(RecordTemplate::class.java)
                        .`in`("sheetId", allSheets)
                        .findAll()
            }
            val staff = templates.map { template ->
                PlistEntry(
                        template.globalId,
                        template.balance,
                        template.category,
                        template.comment,
                        template.recurrenceWeekDays,
                        template.entryType,
                        q32.R0(1, template.lastEntryGuid),
                        template.listGuid,
                        DateTimeUtils.formatSyncTime(template.dateModified),
                        DateTimeUtils.formatSyncTime(template.nextOccurrenceDate),
                        template.recurrenceInterval,
                        template.creationDayOfMonth,
                        template.place.name,
                        template.place.address
                )
            }
            // Generate XML
            val serializer = Xml.newSerializer()

            val writer = StringWriter()
            serializer.setOutput(writer)

            // The output is an Apple-style plist: a root dict whose "contents" key holds an array
            // with one dict per template.
            serializer.startDocument("UTF-8", true)
            serializer.ignorableWhitespace("\n")

            serializer.startTag("", "plist")
            serializer.attribute("", "version", "1.0")
            serializer.ignorableWhitespace("\n")

            serializer.startTag("", "dict")
            // The ignorableWhitespace calls only indent the text; they add no data to the plist.
            serializer.ignorableWhitespace("\n    ")

            serializer.startTag("", "key")
            serializer.text("contents")
            serializer.endTag("", "key")

            serializer.ignorableWhitespace("\n    ")

            serializer.startTag("", "array")

            // An empty template list still produces a valid plist with an empty contents array,
            // and it is still uploaded.
            for (currentStaff in staff) {

                serializer.ignorableWhitespace("\n        ")

                serializer.startTag("", "dict")
                serializer.ignorableWhitespace("\n")

                plistWriter.writeValue(serializer, "balance", "real", currentStaff.balance, 3)

                plistWriter.writeValue(serializer, "category", "integer", currentStaff.category.toString(), 3)

                plistWriter.writeValue(serializer, "comment", "string", currentStaff.comment, 3, true)

                plistWriter.writeValue(serializer, "creationDayOfMonth", "integer", currentStaff.creationDayOfMonth.toString(), 3)

                plistWriter.writeValue(serializer, "entryType", "integer", currentStaff.entryType.toString(), 3)

                plistWriter.writeValue(serializer, "globalId", "string", currentStaff.globalId, 3)

                plistWriter.writeValue(serializer, "lastEntryGuid", "string", currentStaff.lastEntryGuid, 3)

                plistWriter.writeValue(serializer, "listGuid", "string", currentStaff.listGuid, 3)

                plistWriter.writeValue(serializer, "modified", "date", currentStaff.modified, 3)

                plistWriter.writeValue(serializer, "nextOccurrenceDate", "date", currentStaff.nextOccurrenceDate, 3)

                plistWriter.writeValue(serializer, "recurrenceInterval", "integer", currentStaff.recurrenceInterval.toString(), 3)

                plistWriter.writeValue(serializer, "place", "string", currentStaff.place, 3)

                plistWriter.writeValue(serializer, "placeAddress", "string", currentStaff.placeAddress, 3)

                // recurrenceWeekDays is written only for recurrence intervals 100 and 200; for
                // every other interval the key is left out of the entry.
                if (currentStaff.recurrenceInterval == 100 || currentStaff.recurrenceInterval == 200) {
                    plistWriter.writeValue(serializer, "recurrenceWeekDays", "integer", currentStaff.recurrenceWeekDays.toString(), 3)
                }

                // categoryGuid and CreationDayOfMonth repeat the category and creationDayOfMonth
                // values under a second key, so readers using either key spelling get the same
                // numbers.
                plistWriter.writeValue(serializer, "categoryGuid", "integer", currentStaff.category.toString(), 3)

                plistWriter.writeValue(serializer, "CreationDayOfMonth", "integer", currentStaff.creationDayOfMonth.toString(), 3)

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
            val recordTemplatesGz: ByteArray = ListUtils.gzip(xmlText.toByteArray(Charsets.UTF_8))
            val recordTemplatesFile = CloudFile("TemplatesAudio.plist.gz", recordTemplatesGz, DateTimeUtils.nowMillis(), false)
            // Generate deleted records data
            val list = buildList {
                records.forEach { record ->
                    val created = DateTimeUtils.formatSyncTime(record.dateDeleted)
                    this.add(DeletedPlistEntry(record.guid, created))
                }
            }

            // Zip
            val deletedRecordsTemplateGz = ListUtils.gzip(plistWriter.buildDeletedPlist(list))
            // Cloud file
            val deletedRecordsTemplateFile = CloudFile("Deleted.plist.gz", deletedRecordsTemplateGz, DateTimeUtils.nowMillis(), false)

            // The templates plist and the deleted plist go up in one call to the "TemplatesAudio"
            // folder, so the two files are sent together.
            cloudManager.uploadFiles(
                    listOf(recordTemplatesFile, deletedRecordsTemplateFile),
                    "TemplatesAudio"
            )

        }

        showProgressNotification(70)
        // Check deleted databases
        val dbDeletedGuids = ledger.queryDeletedRecords(1, lastSyncTime)
        if (dbDeletedGuids.isNotEmpty()) {
            val ls = buildList {
                dbDeletedGuids.forEach { add(it.guid) }
            }
            // removeFiles is called only when at least one database was deleted since
            // lastSyncTime.
            cloudManager.removeFiles(ls, "DB")
        }

        showProgressNotification(80)
        uploadRemoteSheets(ledger)

        showProgressNotification(90)
        syncRemoteGroups(ledger)

        showProgressNotification(95)
        // Check local category icons
        val icons = applicationContext.imagesDir()
        // If imagesDir returns null, icon changes are skipped, but deleted images are still
        // removed.
        if (icons != null) {
            icons.list()?.filter {
                it.startsWith("category_icon")
            }?.forEach {
                val file = File(icons, it)
                // With lastSyncTime at -1 on the first sync, every category icon file counts as
                // changed.
                if (file.lastModified() > lastSyncTime) {
                    // changedFiles is a field and is never cleared here, so names added in one
                    // call are still in the list on the next call.
                    changedFiles.add(it)
                }
            }
        }
        // Check deleted images
        val deletedImgGuids = ledger.queryDeletedRecords(4, lastSyncTime)
        val deletedImageFileGuids = ledger.queryDeletedRecords(7, lastSyncTime)

        // uploadImages runs only when some icon changed or some image was deleted; the remove list
        // may still be empty if every deletion is older than lastSyncTime.
        if (changedFiles.isNotEmpty() || deletedImgGuids.isNotEmpty() || deletedImageFileGuids.isNotEmpty()) {
            val willRemove = buildList {
                // images that should be deleted from the cloud
                deletedImgGuids.filter { it.dateDeleted >= lastSyncTime }.forEach {
                    add(it.guid)
                    // Each deleted image has a thumbnail stored beside it under the same guid plus
                    // ".thumb", so both names are removed.
                    add(it.guid + ".thumb")
                }

                // image files that should be deleted from the cloud
                deletedImageFileGuids.filter { it.dateDeleted >= lastSyncTime }.forEach {
                    add(it.guid)
                }
            }

            uploadImages(changedFiles, willRemove)
        }

        // The realm is closed only after every query in this method has run, so nothing can run
        // after this line that still reads from it.
        ledger.closeRealmIfOpen()
    }

}
