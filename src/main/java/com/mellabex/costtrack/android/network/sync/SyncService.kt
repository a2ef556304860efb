package com.mellabex.costtrack.android.network.sync

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileNotFoundException
import unnamed.CategoryBase
import unnamed.CloudFile
import unnamed.DateTimeUtils
import unnamed.DropboxCloudManager
import unnamed.ImageStorage
import unnamed.PlistUtils
import unnamed.PreparedTransaction
import unnamed.RealmProvider
import unnamed.RealmRecordList
import unnamed.RemovedElement
import unnamed.Repository
import unnamed.SettingsPrefs

class SyncService : Service() {

    private val TAG = SyncService::class.java.simpleName

    private val sharedPrefHelper: SharedPrefHelper by inject()
    private val categories: Repository<Category> by inject()
    private val categoryIconCache: Repository<CategoryIcon> by inject()

    lateinit var realmProvider: RealmProvider
    lateinit var cloudManager: DropboxCloudManager
    lateinit var syncSettings: SettingsPrefs

    private var accountId = ""
    private var deviceId = ""
    private var lastSyncTime = -1L
    private val plistWriter = PlistUtils()
    private val pendingFileNames = arrayListOf<String>()
    private var pendingChanges: Pair<List<String>, List<String>> = Pair(listOf(), listOf())
    private val changedFiles = arrayListOf<String>()
    private var plistNames = arrayListOf<String>()
    private var cachedTemplates = arrayListOf<PreparedTransaction>()
    private val batchSize = 200

    private fun showProgressNotification(progress: Int) {
        val notification = createNotification(progress)
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1, notification)
        // The broadcast progress is capped at 100, while the notification gets the raw value.
        sendStatusBroadcast(6, minOf(progress, 100))
    }

    private suspend fun uploadCategories(changedCategories: RealmRecordList<CategoryBase>,
                                         removed: RealmRecordList<RemovedElement>) {
        // Deletions go out first and do not depend on there being changed categories to upload.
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
            val iconName = if (it.imagePath.contains("category_icon"))
                it.imagePath.substring(it.imagePath.lastIndexOf("/") + 1)
            else
                it.imagePath.substring(it.imagePath.lastIndexOf("/") + 1, it.imagePath.lastIndexOf("."))

            // Each category becomes one "<guid>.plist" file in "Categories", the same name used
            // when it is removed, so a later upload or removal targets the same cloud file.
            CloudFile("${it.guid}.plist",
                    plistWriter.run {
                        this.write {
                            element("categoryID", "integer", key.toString())
                            element("globalId", "string", guid)
                            element("imageName", "string", iconName)
                            element("name", "string", title)
                            element("typeEntry", "integer", status.toString())
                        }
                    }.toByteArray(), it.lastModified)
        }
        cloudManager.uploadFiles(cloudFiles, "Categories")
    }

    private suspend fun uploadImages(changedImages: ArrayList<String>, removedImages: ArrayList<String>) {
        val cloudFiles = arrayListOf<CloudFile>()
        changedImages.forEach {
            try {
                if (it.contains("category_icon")) {
                    val icons = ImageStorage.getCategoryIconsDir(applicationContext)
                    val data = File(icons, it).readBytes()
                    cloudFiles.add(CloudFile(it, data, DateTimeUtils.now()))
                } else {
                    val data = withContext(Dispatchers.IO) {
                        loadThumbnail(applicationContext, it)
                    }
                    val dataThumb = withContext(Dispatchers.IO) {
                        makeThumbnail(applicationContext, it)
                    }
                    cloudFiles.add(CloudFile(it, data, DateTimeUtils.now()))
                    // The thumbnail is stored beside the image under the image name plus ".thumb".
                    cloudFiles.add(CloudFile("$it.thumb", dataThumb, DateTimeUtils.now()))
                }
            } catch (fnf: FileNotFoundException) {
                // A missing file is skipped
                return@forEach
            }
        }
        // Removals are sent before the empty check, so deleted images reach the cloud even when
        // nothing new is uploaded.
        cloudManager.removeFiles(removedImages, "Images")
        if (cloudFiles.isEmpty())
            return
        cloudManager.uploadFiles(cloudFiles, "Images")
    }

    companion object {
        const val syncVersion = 0

        /**
         * Only "globalId" and "modified" are known here; a missing key gives an empty string, and
         * any other field name throws.
         */
        private fun getTemplateField(fieldName: String, data: Map<String, Any>): Any {
            return when (fieldName) {
                "globalId" -> data.getOrElse("globalId") { "" }
                "modified" -> data.getOrElse("modified") { "" }
                else -> throw IllegalArgumentException("Cannot find field $fieldName in template data")
            }
        }

        /**
         * A null from this function means the key is absent and the caller passed a null default;
         * unknown field names throw instead.
         */
        private fun getTemplateFieldWithDefault(
                fieldName: String,
                data: Map<String, Any>,
                default: Any?
        ): Any? {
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
