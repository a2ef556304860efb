package com.mellabex.costtrack.android.network.sync

import android.app.Service
import android.content.Intent
import android.util.Log
import com.mellabex.costtrack.android.network.CloudException
import java.io.ByteArrayInputStream
import unnamed.CloudFile
import unnamed.DateTimeUtils
import unnamed.DeletedItem
import unnamed.EnumUtils
import unnamed.LedgerRepository
import unnamed.RealmProvider
import unnamed.SheetEntity

class SyncService : Service() {

    companion object {

        /*
         * Хранит внутреннюю версию синхронизации.
         * Если удалённая версия больше этого значения, синхронизация прерывается.
         */
        private const val SYNC_VERSION = 4
    }

    private val pendingFileNames = ArrayList<String>()

    private suspend fun checkSyncFolder() {
        // A lastSyncTime of -1 skips the root-folder check, so the first sync never throws code 2
        // here.
        if (lastSyncTime == -1L) return

        if (!cloudManager.createRootFolder()) {
            throw CloudException(2, "Root folder has been removed")
        }
    }

    /**
     * Returns one entry per sheet name, holding the files changed under "DB/<name>" since
     * lastSyncTime. Sheets that share a name collapse to the last one.
     */
    private suspend fun fetchDatabases(sheets: ArrayList<SheetEntity>): Map<String, List<CloudFile>> {
        return sheets.map { sheet ->
            sheet.name to cloudManager.getModifiedData("DB/${sheet.name}", lastSyncTime)
        }.toMap()
    }

    private fun finishSync(syncStatus: Int, success: Boolean) {
        // Progress is reset before the broadcast, so receivers never see a stale progress value
        // after the final status.
        sharedPrefHelper.syncProgress = -1
        if (success) {
            val now = DateTimeUtils.currentTimeMillis()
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

    suspend fun launchFlow() {
        try {
            checkSyncFolder()
            // The lock is taken after the folder check and before any data moves. unlockSync runs
            // only when startSync returns normally.
            lockSync()
            startSync()
            unlockSync()

            finishSync(0, true)
        } catch (ex: CloudException) {
            Log.e("Sync Service", ex.message ?: "unknown error")
            // Maps the cloud error code to the status sent to SyncStatusReceiver.
            when (EnumUtils.ordinal(ex.errorCode)) {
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
            Log.e("Sync Service", ex.message ?: "IllegalStateException")
            finishSync(7, false)
        }

    }

    private suspend fun lockSync() {
        cloudManager.lockRemote("lock.lock", deviceId)
        showProgressNotification(5)
    }

    private suspend fun processConfigFiles() {
        val files = cloudManager.getModifiedData("Audio", lastSyncTime)

        // Only files whose path starts with "SettingsAudio" are read. An item without data or with
        // an empty plist is skipped, not treated as an error.
        files.filter { it.path.startsWith("SettingsAudio") }
                .forEach { file ->
                    val data = file.data ?: return@forEach
                    val components = plistWriter.decodeFromInputStream(ByteArrayInputStream(data))
                    if (components.isNullOrEmpty()) return@forEach
                    val properties = components.first() as Map<*, *>
                    val extractedVersion = properties["Dropbox_DB_Version"] as Int?

                    val remoteVersion = extractedVersion ?: 0

                    // Only a newer remote format aborts the sync. Equal or older versions pass,
                    // and a missing "Dropbox_DB_Version" counts as 0.
                    if (SYNC_VERSION < remoteVersion) {
                        throw CloudException(8,
                                "Remote version too large. Local version: $SYNC_VERSION, remote version: $remoteVersion")
                    }
                }

        showProgressNotification(10)
    }

    private fun sendStatusBroadcast(status: Int, progress: Int) {
        val intent = Intent("com.example.costtrack.android.action.SYNC_MESSAGE").apply {
            putExtra("sync_status", status)
            putExtra("sync_progress", progress)
            // Setting the package limits delivery to this app's own receivers.
            `package` = applicationContext.packageName
        }
        sendBroadcast(intent)
    }

    private suspend fun startSync() {
        processConfigFiles()

        val repository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        repository.refreshRealm()
        syncLocalFiles(repository)
        syncRemoteFiles(repository)
        // A second repository is opened after both sync passes so the realm is refreshed before
        // deleted-item records are cleared.
        val cleanupRepository = LedgerRepository(applicationContext, getRealmConfiguration(), null)
        cleanupRepository.refreshRealm()

        val query = cleanupRepository.getRealm().K(DeletedItem::class.java)
        query.q(arrayOf(1, 5))
        val deletedItems = query.l()
        cleanupRepository.getRealm().x { deletedItems.deleteAllFromRealm() }
        cleanupRepository.closeRealmIfOpen()
    }

}
