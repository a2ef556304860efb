package com.mellabex.costtrack.android.network.sync

import android.app.Service
import android.content.Intent
import com.mellabex.costtrack.android.R
import java.io.ByteArrayInputStream
import java.io.File
import unnamed.AudioStore
import unnamed.CategoryIdChangeTransaction
import unnamed.DateTimeUtils
import unnamed.DeletedCategoryItem
import unnamed.DeletedCategoryTransaction
import unnamed.DropboxCloudManager
import unnamed.EntityBase
import unnamed.FileTools
import unnamed.GuidUtils
import unnamed.IconHelper
import unnamed.Plist
import unnamed.RecordDeletedItemTransaction
import unnamed.RecordSyncHelper
import unnamed.Repository
import unnamed.SettingsPrefs
import unnamed.SheetEntity
import unnamed.SyncCategoryItem

class SyncService : Service() {
    lateinit var sharedPrefHelper: SettingsPrefs

    lateinit var cloudManager: DropboxCloudManager

    lateinit var realmProvider: AudioStore

    private val TAG: String

    private val cloudFolderLazy: Lazy<RecordSyncHelper>

    private val categoryLazy: Lazy<Repository>

    private val sourceCategoryLazy: Lazy<Repository>

    private lateinit var deviceId: String
    private lateinit var accountId: String
    private var lastSyncTime = 0L
    private val plistWriter: Plist

    private val changedFiles = ArrayList<String>()

    private lateinit var pendingCategoryGuids: Pair<List<String>, List<String>>

    private val syncedFiles = ArrayList<String>()

    private var plistNames = ArrayList<String>()

    private var ownerTypesList = ArrayList<SheetEntity>()

    private suspend fun syncCategories() {
        // The listing is limited to changes after lastSyncTime, and the rest of the category merge
        // runs only when it returns something; subcategories are synced either way.
        val categoryFiles = cloudManager.listFiles(
                "Categories",
                lastSyncTime,
                true
        )

        val categoryItems = ArrayList<SyncCategoryItem>()
        val addedPlists = ArrayList<String>()
        if (categoryFiles.isNotEmpty()) {
            categoryFiles.forEachIndexed { _, plistFile ->
                try {
                    // A deleted plist carries no usable content, so only its name is kept; the
                    // name without ".plist" is treated as the category guid further down.
                    val isDeleted = plistFile.isDeleted
                    val bytes = plistFile.content
                    if (!isDeleted) {
                        try {
                            // Content is required for a live file; a null here throws a
                            // NullPointerException, which the outer catch absorbs so that one bad
                            // file skips only itself.
                            val bais = ByteArrayInputStream(bytes!!)
                            val plistModel = plistWriter.parse(bais)
                            plistModel?.let { plistList ->
                                if (plistList.isNotEmpty()) {
                                    val data = plistList.first()
                                    var imageName = (data["imageName"] as String?) ?: ""
                                    // bundled category icons are stored in the local images folder
                                    if (imageName.startsWith("category_icon")) {
                                        imageName = File(FileTools.getImagesDir(this), imageName).path
                                    }
                                    // Plist values are read with safe casts, so a missing or
                                    // mistyped key falls back to 0 or an empty string instead of
                                    // failing the whole file.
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
                                            lastModifiedDate = plistFile.modifiedDate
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
                        addedPlists.add(plistFile.name.removeSuffix(".plist"))
                    }
                } catch (e: NullPointerException) {
                    plistFile.toString()
                }
            }

            // This is replaced on every run that sees remote changes, so it holds only the
            // removals found in this pass.
            plistNames = addedPlists

            categoryLazy.value.let { categoryHelper ->
                val categoryDb = categoryHelper.categoryRepository
                val categoryList = categoryDb.getRealm().K(EntityBase::class.java).l()

                val updatedPendingCategoryIds = ArrayList<String>()
                val updatedCategoryGuids = ArrayList<String>()

                val recordRepository = categoryHelper.recordRepository

                for (categoryInfo in categoryItems) {
                    val resourceProvider = categoryHelper.resourceProvider
                    val iconPath = categoryInfo.iconPath

                    // id -1 is the built-in cash transfer category
                    if (categoryInfo.id == -1L) {
                        val cashDeviceEntity = categoryList.H().j("id", -1L).m()
                                ?: EntityBase().apply {
                                    guid = GuidUtils.newGuid()
                                    title = resourceProvider.getString(R.string.cash_transfer)
                                    id = -1L
                                    updatedDate = DateTimeUtils.now()
                                }

                        categoryDb.insert(
                                cashDeviceEntity,
                                categoryInfo.globalId,
                                categoryInfo.title,
                                categoryInfo.type,
                                "cash_transfer.png",
                                categoryHelper.getSelectedIconName(iconPath),
                                DateTimeUtils.now(),
                                cashDeviceEntity.sortOrder
                        )
                        continue
                    }

                    // Looks the category up by guid while leaving out the built-in id -1 entry, so
                    // a remote guid can never bind to the cash transfer category.
                    val existing = categoryList.let { realmList ->
                        val query = realmList.H()
                        query.k("guid", categoryInfo.globalId)
                        query.b.e()
                        query.u("id", -1L)
                        query.m()
                    }

                    val updateDate = categoryInfo.lastModifiedDate

                    // A lastSyncTime of -1 forces every remote category through the
                    // insert-or-match path below, even when a local category with the same guid
                    // exists.
                    if (lastSyncTime != -1L && existing != null) {
                        // The remote copy wins only when it is strictly newer; on equal or older
                        // dates the local category is left as it is.
                        if (updateDate > existing.updatedDate) {
                            val isDifferentId = categoryInfo.id != existing.id
                            if (isDifferentId) {
                                val existingGuid = existing.guid
                                val query = categoryDb.getRealm().K(EntityBase::class.java)
                                query.j("id", categoryInfo.id)
                                query.v("guid", existingGuid)
                                val sameIdCategory = query.m()
                                val linkRepository = categoryHelper.linkRepository
                                // Another local category already holds the remote id. That
                                // category is moved to the existing id first, its records and
                                // links are repointed, and only after that does the existing
                                // category take the remote values, so two categories never share
                                // an id.
                                if (sameIdCategory != null) {
                                    // move the local category that holds the remote id to the existing id
                                    val movedCategory = EntityBase()
                                    movedCategory.id = existing.id
                                    categoryDb.update(
                                            sameIdCategory.type,
                                            DateTimeUtils.now(),
                                            sameIdCategory.sortOrder,
                                            movedCategory,
                                            sameIdCategory.parent,
                                            sameIdCategory.guid,
                                            sameIdCategory.title,
                                            sameIdCategory.icon,
                                            categoryHelper.getSelectedIconName(sameIdCategory.icon)
                                    )
                                    updatedCategoryGuids.add(sameIdCategory.guid)
                                    val newCategoryId = movedCategory.id
                                    recordRepository.replaceCategoryId(categoryInfo.id, newCategoryId)
                                    linkRepository.replaceCategoryId(categoryInfo.id, newCategoryId)
                                    categoryDb.update(
                                            categoryInfo.type,
                                            categoryInfo.lastModifiedDate,
                                            existing.sortOrder,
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
                                    // No local category holds the remote id, so records, links and
                                    // the category itself are switched from the local id to the
                                    // remote one.
                                    recordRepository.replaceCategoryId(existing.id, categoryInfo.id)
                                    linkRepository.replaceCategoryId(existing.id, categoryInfo.id)
                                    categoryDb.replaceCategoryId(existing.id, categoryInfo.id)
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                    categoryDb.realmProvider.executeTransaction(CategoryIdChangeTransaction(
                                            categoryInfo.id,
                                            existing.guid,
                                            categoryInfo.title,
                                            categoryInfo.type,
                                            existing,
                                            iconPath,
                                            resourceProvider.getSelectedIconFilename(iconPath),
                                            existing.parent,
                                            existing.sortOrder,
                                            categoryDb
                                    ))
                                }
                            } else {
                                // With the ids equal, an update is written only when a visible
                                // field differs; the icon is compared by name, not by full path.
                                val hasChanges = categoryInfo.globalId != existing.guid ||
                                        categoryInfo.id != existing.id ||
                                        IconHelper.getIconName(iconPath) != existing.icon ||
                                        categoryInfo.title != existing.title ||
                                        categoryInfo.type != existing.type

                                if (hasChanges) {
                                    val query = categoryList.H()
                                    query.k("title", categoryInfo.title)
                                    val entityWithSameName = query.m()
                                    // A different category with the same title is deleted before
                                    // the rename, so the update does not leave two categories with
                                    // one title.
                                    if (entityWithSameName != null) {
                                        categoryHelper.deleteCategory(entityWithSameName, false)
                                    }

                                    categoryDb.update(
                                            categoryInfo.type,
                                            DateTimeUtils.now(),
                                            existing.sortOrder,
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
                        val weeklyCategoryPersister = categoryHelper.deletedItemRepository

                        // The deleted-items store decides whether this guid is new, or known but
                        // deleted locally.
                        val savedCategory = weeklyCategoryPersister.findByGuid(categoryInfo.globalId)

                        if (savedCategory == null) {
                            // With no guid match, a local category with the same title is adopted
                            // under the remote guid, so the same category created on two devices
                            // is merged instead of duplicated.
                            val entityWithSameName = categoryList.let { realmList ->
                                val query = realmList.H()
                                query.k("title", categoryInfo.title)
                                query.b.e()
                                query.u("id", -1L)
                                query.m()
                            }

                            if (entityWithSameName != null) {
                                entityWithSameName.title
                                entityWithSameName.updatedDate
                                // The local fields are kept when the local copy is as new or
                                // newer; only the guid is taken from the remote side. On a full
                                // sync the remote fields always win.
                                if (lastSyncTime != -1L && entityWithSameName.updatedDate >= updateDate) {
                                    categoryDb.update(
                                            entityWithSameName.type,
                                            entityWithSameName.updatedDate,
                                            entityWithSameName.sortOrder,
                                            entityWithSameName,
                                            entityWithSameName.parent,
                                            categoryInfo.globalId,
                                            entityWithSameName.title,
                                            entityWithSameName.icon,
                                            categoryHelper.getSelectedIconName(entityWithSameName.icon)
                                    )
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                } else {
                                    categoryDb.update(
                                            categoryInfo.type,
                                            entityWithSameName.updatedDate,
                                            entityWithSameName.sortOrder,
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
                                    // A fresh EntityBase has a default id; if getById returns an
                                    // entity with that id, the remote id is taken to be unused
                                    // locally.
                                    val firstAccessibleCategoryId = categoryDb.getById(categoryInfo.id).id
                                    val emptyCategoryId = EntityBase().run {
                                        icon = IconHelper.DEFAULT_ICON
                                        id
                                    }
                                    id = when (firstAccessibleCategoryId) {
                                        emptyCategoryId -> categoryInfo.id
                                        else -> categoryDb.nextId()
                                    }
                                }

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

                                // Categories that kept their remote id go into the pending id
                                // list, and renumbered ones go into the guid list, so the two
                                // outcomes can be handled differently later.
                                if (weeklyRecord.id == categoryInfo.id) {
                                    updatedPendingCategoryIds.add(categoryInfo.globalId)
                                } else {
                                    updatedCategoryGuids.add(categoryInfo.globalId)
                                }
                            }
                        } else {
                            // The remote edit is newer than the local deletion, so the category is
                            // brought back, under its old parent when the deleted record still
                            // names one, and its deletion markers are cleared.
                            if (savedCategory.deletedDate < updateDate) {
                                val deletedItemRepository = categoryHelper.deletedCategoryItemRepository
                                val query = deletedItemRepository.realmProvider.getRealm().K(DeletedCategoryItem::class.java)
                                query.k("guid", categoryInfo.globalId)
                                val deletedRecord = query.m()
                                val weeklyRecord = EntityBase().apply {
                                    val firstAccessibleCategoryId = categoryDb.getById(categoryInfo.id).id
                                    val emptyCategoryId = EntityBase().run {
                                        icon = IconHelper.DEFAULT_ICON
                                        id
                                    }
                                    id = when (firstAccessibleCategoryId) {
                                        emptyCategoryId -> categoryInfo.id
                                        else -> categoryDb.nextId()
                                    }
                                }
                                val selectedIconName = categoryHelper.getSelectedIconName(iconPath)
                                val categoryTree = deletedRecord?.parentGuid?.let { categoryDb.getByGuid(it) }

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
                                // The deleted-item entry for the guid is removed, so the next sync
                                // does not treat the category as deleted again.
                                weeklyCategoryPersister.realmProvider.getRealm().x(RecordDeletedItemTransaction(weeklyCategoryPersister, originalCategory))

                                if (deletedRecord != null) {
                                    val guid = deletedRecord.guid
                                    deletedItemRepository.realmProvider.getRealm().x(DeletedCategoryTransaction(1, deletedItemRepository, guid))
                                }
                            }
                        }
                    }
                }

                val pendingIdsPair = Pair(updatedCategoryGuids, updatedPendingCategoryIds)
                // categories whose plist was removed remotely
                addedPlists.forEach { folderName ->
                    val category = categoryDb.getByGuid(folderName)
                    val categoryId = category.id
                    // The default-id check skips guids that have no local category, since
                    // getByGuid then yields an entity with the default id.
                    val isNotPersonalCategory = categoryId != EntityBase().apply {
                        icon = IconHelper.DEFAULT_ICON
                    }.id

                    if (isNotPersonalCategory) {
                        val records = recordRepository.getByCategoryId(category.id)
                        if (records.isEmpty()) {
                            categoryHelper.deleteCategory(category, true)
                        } else {
                            var canRemove = true
                            records.forEach { record ->
                                val guid: String = record.guid
                                val deletedRecord = categoryHelper.recordStateRepository.getByGuid(guid)
                                // A category is hard-deleted only when every record in it is
                                // synced and dated no later than lastSyncTime; otherwise it is
                                // only marked deleted, so unsynced records keep a category.
                                if (!(deletedRecord.isSynced() && record.date <= lastSyncTime)) {
                                    canRemove = false
                                }
                            }

                            if (canRemove) {
                                categoryHelper.deleteCategory(category, true)
                            } else {
                                categoryDb.markDeleted(category, DateTimeUtils.now())
                            }
                        }
                    }
                }
                // The pending guids are set only when remote category files were found; other runs
                // leave the value from an earlier sync in place.
                pendingCategoryGuids = pendingIdsPair
            }
        }
        syncSubcategories()
    }

    private suspend fun syncDBs() {
        // Lists the DB folders and keeps them as the owner list before checkAndCreateRemoteFolders
        // runs.
        val folders = cloudManager.listFolders(
                "DB",
                2,
                true
        )

        ownerTypesList = ArrayList(folders)
        checkAndCreateRemoteFolders()
    }

    /**
     * Binding is not supported; the service is meant to be started, not bound.
     */
    override fun onBind(intent: Intent) = null
}
