package com.mellabex.costtrack.android.network.sync

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dropbox.core.json.JsonReadException
import io.realm.c
import unnamed.CategoryIcon
import unnamed.CategoryIconRepository
import unnamed.DateTimeUtils
import unnamed.DropboxCloudManager
import unnamed.EntityBase
import unnamed.ImageStorage
import unnamed.LedgerRepository
import unnamed.SettingsPrefs
import unnamed.SheetEntity
import unnamed.AudioStore
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SyncService : Service() {

    lateinit var sharedPrefHelper: SettingsPrefs
    val TAG = SyncService::class.java.simpleName
    val categoriesLazy = lazy { LedgerRepository(getRealmConfiguration()) }
    val cloudFolderLazy = lazy { LedgerRepository(RealmConfig.getCloudFolderRealm(this)) }
    val categoryIconCache = lazy { CategoryIconRepository(RealmConfig.getCloudFileCacheRealm(this)) }
    lateinit var cloudManager: DropboxCloudManager
    var dropboxCredentials: AudioStore? = null
    var accountId: String = ""
    var deviceId: String = ""
    var lastSyncTime: Long = 0L

    val changedFiles: ArrayList<String> = arrayListOf()
    val pendingFileNames: ArrayList<String> = arrayListOf()

    var pendingChanges: Pair<List<String>, List<String>>? = null
    var plistNames: ArrayList<String> = arrayListOf()
    var cachedTemplates: ArrayList<SheetEntity> = arrayListOf()
    val batchSize = 2_000
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (intent.extras != null) {
            dropboxCredentials = try {
                AudioStore.READER.g(intent.getStringExtra("dropbox_credential_arg") ?: "") as AudioStore?
            } catch (e: JsonReadException) {
                null
            }
            accountId = intent.getStringExtra("dropbox_folder_arg") ?: ""
            deviceId = intent.getStringExtra("device_id_arg") ?: ""
            // -1 marks a missing last-sync value.
            lastSyncTime = intent.getLongExtra("last_sync_arg", -1L)
            sharedPrefHelper = SettingsPrefs(this@SyncService)
            // Sync starts only when credentials parse and both folder and device ids are
            // non-empty; otherwise the service stays started without foreground work.
            if (dropboxCredentials != null && accountId != "" && deviceId != "") {
                // Foreground state must be entered before the long-running IO work so the service
                // is not killed mid-sync.
                startForeground(1, createNotification(100))
                GlobalScope.launch(Dispatchers.IO) {
                    sharedPrefHelper.syncProgress = DateTimeUtils.nowMillis()
                    // Built inside the coroutine, so cloudManager is only usable from code called
                    // by launchFlow.
                    cloudManager = DropboxCloudManager(dropboxCredentials, accountId)
                    launchFlow()
                }
            }
        } else {
            stopSelf()
        }
        // Not restarted after being killed; a new sync needs a fresh intent with its extras.
        return Service.START_NOT_STICKY
    }

    suspend fun syncImages(categoryRealm: LedgerRepository) {
        // Cloud files are split by name: true holds category icons, false holds ordinary images
        // and thumbnails.
        val changedFiles = cloudManager.listFiles("Images", lastSyncTime, true).groupBy {
            it.name.contains("category_icon")
        }
        changedFiles[false]?.filter { !it.deleted }?.forEach { file ->
            file.content?.let { bytes ->
                val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(bytes))
                bitmap?.let {
                    var fileName = file.name
                    val storageDir = ImageStorage.getImagesFolder(applicationContext)

                    storageDir?.let {
                        // Thumbnails and full images share a base name; ".thumb" is stripped so
                        // the stored-file check and createImageFile can tell the two kinds apart
                        // by the flag.
                        val isThumb = fileName.contains(".thumb")
                        if (isThumb)
                            fileName = fileName.replace(".thumb", "")
                        // Matching files already stored locally
                        val fileExists = storageDir.list { _, name ->
                            name.contains(fileName) && name.contains(".thumb") == isThumb
                        }
                        // An image already present locally is never overwritten, so a changed
                        // remote image with the same name is skipped.
                        if (fileExists.isEmpty()) {
                            val imageFile = ImageStorage.createImageFile(storageDir, fileName, isThumb)
                            with(FileOutputStream(imageFile)) {
                                // Downloaded images are re-encoded as JPEG at quality 75 rather
                                // than written byte for byte, unlike category icons below.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, this)
                                flush()
                                close()
                            }
                            // The bitmap is recycled only after a write; when a matching file
                            // exists it is left for the garbage collector.
                            bitmap.recycle()
                        }
                    }

                }
                ByteArrayInputStream(bytes).close()
            }
        }
        // Download category icons that are missing locally and were not removed
        val wasBefore = categoryRealm.getRemovedRecords(4, lastSyncTime)
        val fileNames = changedFiles[true]?.filter { !it.deleted } ?: listOf()
        val folderContent = ImageStorage.getCategoryIconFiles(applicationContext)
        fileNames.forEach { file ->
            val isInFolder = folderContent.find { it.name == file.name } == null
            // Substring match: a removal record whose name appears anywhere in the cloud file name
            // blocks the download, so a once-removed icon is not restored.
            val wasDeleted = wasBefore.firstOrNull { it.name in file.name } != null
            if (isInFolder && !wasDeleted) {
                file.content?.let {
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
        val realmFileNames = changedFiles[true]?.filter { it.deleted } ?: listOf()
        folderContent.forEach { localCategoryIcon ->
            val inDropbox = realmFileNames.firstOrNull { it.name == localCategoryIcon.name } != null
            val isUnused = categoryIconCache.value.findCategoriesWithIcon(
                CategoryIcon.Resource(localCategoryIcon.absolutePath)).isEmpty()

            // A local icon is deleted only when the cloud reports a file of the same name as
            // deleted and no category still references its path.
            if (inDropbox && isUnused) {
                localCategoryIcon.delete()
            }
        }
    }

    suspend fun syncLocalFiles(categoryRealm: LedgerRepository) { // Local files
        startSync()
        showProgressNotification(20)
        syncImages(categoryRealm)
        showProgressNotification(25)
        unlockSync()
        showProgressNotification(30)
        syncRemoteSubcategories()
        showProgressNotification(35)
        syncSubcategories()
        showProgressNotification(40)
        syncSheets()
        showProgressNotification(50)
    }

    suspend fun syncRemoteCategories(foldersRealm: LedgerRepository) { // Remote files
        // Upload pending items
        val since = lastSyncTime
        // pendingChanges must be set before this call; the non-null assertion below throws
        // otherwise.
        val filter = pendingChanges
        val plists = plistNames
        // Selects entities with a non-empty title modified since the last sync, excluding the
        // second pending list, or any whose guid is in plistNames or the first pending list.
        val localSheets = (foldersRealm.realmHolder.realm as c).K(EntityBase::class.java)
            .b()
            .v("title", "")
            .greaterThanOrEqualTo("dateModified", since)
            .not()
            .`in`("guid", filter!!.second.toTypedArray())
            .g()
            .w()
            .b()
            // in case something was deleted remotely
            .`in`("guid", plists.toTypedArray())
            .w()
            .`in`("guid", filter.first.toTypedArray())
            .g()
            .l()

        // Removal records of type 2 since the last sync are uploaded with the changed items.
        uploadCategories(localSheets, foldersRealm.getRemovedRecords(2, lastSyncTime))
        syncSheetGroups()
    }
}
