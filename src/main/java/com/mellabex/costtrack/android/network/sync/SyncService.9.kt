package com.mellabex.costtrack.android.network.sync

import android.app.Service
import java.io.ByteArrayInputStream
import unnamed.CloudFetcher
import unnamed.DateTimeUtils
import unnamed.DeletedItem
import unnamed.EntityBase
import unnamed.IconHelper
import unnamed.LedgerRepository
import unnamed.RecordTemplate
import unnamed.SubcategoryRecord
import unnamed.ungzip

/**
 * Background service that synchronizes local data with the cloud.
 */
class SyncService : Service() {

    // ========================================
    // SUB-CATEGORIES
    // ========================================

    suspend fun syncSubcategories() {
        // On a full sync the fetch passes -1 as the time, so every file is returned and not only
        // those changed since lastSyncTime.
        val isFullSync = sharedPrefHelper.isFullSync()

        val remoteChanges = CloudFetcher.fetchFiles(
            cloudManager,
            "Audio",
            if (isFullSync) -1L else lastSyncTime
        )

        // Only the subcategory archive is used, and the sync ends quietly if it is missing, has no
        // content, or fails to unpack.
        val subcategoriesFile = remoteChanges.firstOrNull { it.name == "SubCategoriesAudio.plist.gz" } ?: return
        val content = subcategoriesFile.content ?: return
        val plist = ungzip(content) ?: return

        // Each record must hold an Int id and a String guid. The parent fields and ts may be null.
        // A wrong type throws a ClassCastException, which is not caught here.
        val records = plistWriter
            .unarchive(ByteArrayInputStream(plist))
            ?.map { map ->
                SubcategoryRecord(
                    id = map["id"] as Int,
                    guid = map["guid"] as String,
                    parentId = map["parent_id"] as Int?,
                    parentGuid = map["parent_guid"] as String?,
                    ts = map["ts"] as String?
                )
            } ?: return

        categoriesSynchronizer.apply {
            records.forEach { record ->
                if (record.parentGuid != null) {
                    val category = cloudFolderLazy.findByGuid(record.guid)
                    /**
                     * A missing or absent timestamp becomes -1, so only a category whose
                     * lastModified is also at most -1 passes the time check. Otherwise the
                     * full-sync rule is needed to update it.
                     */
                    val modifiedAt = record.ts?.let { DateTimeUtils.parseUtcTime(it) } ?: -1L

                    /**
                     * Local data counts as older when a full sync is running and the category has
                     * no parent yet, or when the local modification time is no later than the
                     * remote one. Because of the operator precedence this reads as (full sync AND
                     * no parent) OR (local <= remote).
                     */
                    val isLocalDataOlder = sharedPrefHelper.isFullSync() && category.parent == null ||
                            category.lastModified <= modifiedAt

                    /**
                     * The default local category is never rewritten from remote data. Its id is
                     * derived by building a throwaway EntityBase that carries the default guid.
                     */
                    if (category.entityId != EntityBase().apply { guidValue = IconHelper.DEFAULT_LOCAL_CATEGORY_GUID }.entityId &&
                        isLocalDataOlder
                    ) {
                        // The parent is resolved by its guid. The category is then rebuilt with
                        // the remote guid and that parent, while every other field keeps its local
                        // value.
                        val parentCategory = record.parentGuid?.let { cloudFolderLazy.findByGuid(it) }
                        cloudFolderLazy.createCategory(
                            category.entityId,
                            record.guid,
                            category.serverId,
                            category.deleted,
                            category.guid,
                            category.hash,
                            category.status,
                            parentCategory,
                            category.position
                        )
                        // The move is stamped with the remote modification time, so a later
                        // comparison against the same record does not apply it again.
                        cloudFolderLazy.moveCategory(
                            category,
                            modifiedAt
                        )
                    }
                } else {
                    val category = cloudFolderLazy.findByGuid(record.guid)
                    val modifiedAt = record.ts?.let { DateTimeUtils.parseUtcTime(it) } ?: -1L

                    val isLocalDataOlder = sharedPrefHelper.isFullSync() && category.parent == null ||
                            category.lastModified <= modifiedAt

                    if (category.entityId != EntityBase().apply { guidValue = IconHelper.DEFAULT_LOCAL_CATEGORY_GUID }.entityId &&
                        isLocalDataOlder
                    ) {
                        // A record without a parent guid makes the category top-level, so null is
                        // passed as the parent.
                        cloudFolderLazy.createCategory(
                            category.entityId,
                            record.guid,
                            category.serverId,
                            category.deleted,
                            category.guid,
                            category.hash,
                            category.status,
                            null,
                            category.position
                        )
                        cloudFolderLazy.moveCategory(
                            category,
                            modifiedAt
                        )
                    }
                }
            }

            // The migration flag is cleared only after a full pass, so an early return above
            // leaves it set for the next full sync.
            if (sharedPrefHelper.isFullSync()) {
                sharedPrefHelper.isFirstSyncForSubcategoriesMigration = false
            }
        }
    }

    // ========================================
    // TEMPLATES
    // ========================================

    suspend fun syncTemplates() {
        val remoteChanges = CloudFetcher.fetchFiles(
            cloudManager,
            "TemplatesAudio",
            lastSyncTime
        )

        val templatesToUpdate = mutableListOf<RecordTemplate>()
        val templateDeletedItems = mutableListOf<DeletedItem>()

        if (remoteChanges.isNotEmpty()) {
            remoteChanges.forEach { remoteFile ->
                try {
                    // A null content or a bad archive throws here, and the catch below skips that
                    // whole file.
                    val plist = ungzip(remoteFile.content!!)

                    val records = plistWriter
                        .unarchive(ByteArrayInputStream(plist))

                    // An empty archive or one that cannot be read is skipped; the other files are
                    // still processed.
                    if (records == null || records.isEmpty()) return@forEach

                    // Files whose name contains "Deleted" hold tombstones rather than template
                    // data.
                    val isDeleteFile = remoteFile.name.contains("Deleted")

                    if (isDeleteFile) {
                        for (map in records) {
                            val deletedItem = DeletedItem(
                                guid = getTemplateField("globalId", map) as String,
                                deletedTime = getTemplateField("modified", map) as String
                            )
                            // Tombstones with an empty guid are dropped.
                            if (deletedItem.guid != "") {
                                templateDeletedItems.add(deletedItem)
                            }
                        }
                    } else {
                        for (map in records) {
                            // Entries without a globalId cannot be matched to a template and are
                            // skipped. Any other missing field falls back to an empty string or to
                            // 0.
                            if (map["globalId"] != null) {
                                templatesToUpdate.add(
                                    RecordTemplate(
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

            // The repository is opened only when at least one remote file arrived. Imports run
            // before deletions, so a template that is both updated and deleted ends up deleted.
            val ledgerRepo = LedgerRepository(applicationContext, realmConfiguration, null)

            // Import remote templates
            ledgerRepo.applyTemplates(templatesToUpdate)

            // Delete remote-deleted templates
            ledgerRepo.applyRemoteChanges(templateDeletedItems, 3, "")

            // The realm is closed only if both apply calls return normally.
            ledgerRepo.closeRealmIfOpen()
        }
    }

    // ========================================
    // UNLOCK SYNC
    // ========================================

    suspend fun unlockSync() {
        cloudManager.unlockRemote()
    }
}
