/*
 * Syncs app data with Dropbox under rootFolder. It lists and downloads changed files, uploads and
 * deletes files, creates and removes folders, and keeps a lock file that lets one owner write at a
 * time. Blocking SDK calls run on a private four-thread dispatcher, either through withContext in
 * suspend functions or through GlobalScope.async, which returns a Deferred the caller awaits. The
 * client is built once, on first use, from the credential passed to the constructor. Depending on
 * the method, SDK errors are logged and turned into empty results, rethrown as CloudException with
 * a numeric code, or left to propagate; downloads and rate-limited uploads retry by themselves.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.network.CloudException
import com.dropbox.core.DbxException
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.NetworkIOException
import com.dropbox.core.RateLimitException
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.CreateFolderErrorException
import com.dropbox.core.v2.files.DeletedMetadata
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.GetMetadataErrorException
import com.dropbox.core.v2.files.ListFolderErrorException
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.files.UploadErrorException
import com.dropbox.core.v2.files.WriteMode
import com.dropbox.core.v2.users.FullAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors

class DropboxCloudManager(private val session: DbxCredential?, @JvmField val rootFolder: String) : CloudFetcher {
    @JvmField val tag: String = DropboxCloudManager::class.java.simpleName
    /**
     * Four threads cap how many blocking Dropbox calls run at once; for example, listFiles
     * downloads at most four files in parallel.
     */
    private val dispatcher = Executors.newFixedThreadPool(4).asCoroutineDispatcher()

    /**
     * Built on the first getClient call rather than at construction, so Koin's GlobalContext only
     * has to be started by then; a null session is passed on as it is.
     */
    private val lazyClient: DbxClientV2 by lazy {
        // Requests go to the Dropbox API replacement named by R.string.dropbox_url.
        DbxClientV2(DbxRequestConfig.newBuilder("YOUR_DROPBOX_APP_KEY").withHttpRequestor(LoopbackHttpRequestor(GlobalContext.get().get<Context>().getString(R.string.dropbox_url))).build(), session)
    }


    /**
     * Keeps only file entries, dropping folders and deleted markers, whose server time is strictly
     * after time in epoch milliseconds: with time 1000, a file modified at 1000 is skipped and one
     * modified at 1001 is kept. A null result gives an empty list.
     */
    private fun filterNewerFiles(result: ListFolderResult?, time: Long): List<FileMetadata> {
        val entries = result?.entries ?: return listOf()
        return entries.filterIsInstance<FileMetadata>().filter { it.serverModified.time > time }
    }

    override suspend fun listFiles(path: String, time: Long, includeDeleted: Boolean): List<CloudFile> {
        try {
            val metadataResult = withContext(dispatcher) {
                // The folder path joins rootFolder and path with a slash, so "/App" and "DB" give
                // "/App/DB"; the listing comes from a single start() call.
                getClient().files().listFolderBuilder("$rootFolder/$path").withIncludeDeleted(includeDeleted).start()
            }

            val filesMetadata = filterNewerFiles(metadataResult, time)
            val deletedFilesMetadata = if (includeDeleted)
                metadataResult?.entries?.filterIsInstance<DeletedMetadata>().orEmpty()
            else emptyList()

            // Returning here skips the download stage when nothing changed or was deleted.
            if (filesMetadata.size + deletedFilesMetadata.size == 0) return emptyList()

            val filteredList = filesMetadata.filter { it.serverModified.time > time }
            // Every download starts on the dispatcher before any is awaited, so they overlap; a
            // file whose download fails all its retries gets null bytes instead of failing the
            // whole list.
            val result = filteredList.map {
                CoroutineScope(dispatcher).async {
                    CloudFile(it.name, downloadFile(0, it.pathDisplay)?.toByteArray(), it.serverModified.time, false)
                }
            }.map { it.await() }
            // Deleted entries become CloudFile markers with empty bytes, time 0 and the deleted
            // flag set, and they come first in the returned list.
            val deletedFiles = deletedFilesMetadata.map { CloudFile(it.name, "".toByteArray(), 0, true) }
            return deletedFiles + result
        } catch (e: Exception) {
            // List, SDK and I/O failures give an empty list, as if nothing had changed; any other
            // exception, including cancellation, is rethrown.
            when(e) {
                is ListFolderErrorException, is DbxException, is IOException -> {
                    Log.e(tag, "Dropbox list files failed. Folder: $path")
                    return emptyList()
                }
                else -> throw e
            }
        }
    }

    /** The folders of the Dropbox root whose names match the pattern. */
    @Suppress("UNCHECKED_CAST")
    suspend fun listRootFoldersByPattern(query: String): List<SheetEntity> = withContext(dispatcher) {
        ListRootFoldersByPatternContinuation(this@DropboxCloudManager, query, null).invokeSuspend(Unit) as List<SheetEntity>
    }

    /**
     * Creates rootFolder/folder and returns its display path, or an empty string when the SDK
     * refuses, for example because the folder already exists.
     */
    suspend fun createFolder(folder: String): String = withContext(dispatcher) {
        try {
            getClient().files().createFolderV2("$rootFolder/$folder").metadata.pathDisplay
        } catch (e: Exception) {
            when(e) {
                is CreateFolderErrorException, is DbxException -> ""
                else -> throw e
            }
        }
    }

    /**
     * Unlike createFolder, this takes a full path and reports failure as CloudException code 10
     * with the SDK error as its cause, which createRootFolder inspects.
     */
    suspend fun createRemoteFolder(folder: String): String = withContext(dispatcher) {
        try {
            getClient().files().createFolderV2(folder).metadata.pathDisplay
        } catch (e: DbxException) {
            throw CloudException(
                10, "Folder $folder creation error. Cause: $e", e
            )
        }
    }

    /**
     * Runs in GlobalScope, so the delete is not cancelled along with the caller; its errors
     * surface only when the Deferred is awaited.
     */
    fun deleteFile(path: String) = GlobalScope.async(dispatcher) {
        getClient().files().deleteV2(path)
    }

    /**
     * Blocking, so call it from the dispatcher. On SDK or I/O errors it calls itself with
     * attempt+1 and a fresh buffer, so starting at 0 gives up to six tries before it returns null,
     * with no pause between tries.
     */
    fun downloadFile(attempt: Int, filePath: String): ByteArrayOutputStream? {
        val fileDataOut = ByteArrayOutputStream()
        try {
            getClient().files().downloadBuilder(filePath).download(fileDataOut)
        } catch (e: Exception) {
            when(e) {
                is DbxException, is IOException -> {
                    Log.e("Download", "Sync downloadFile exception, file: filePath  $filePath  ex: $e")
                    return if (attempt < 5) downloadFile(attempt + 1, filePath)
                    else null
                }
                else -> throw e
            }
        }
        return fileDataOut
    }

    fun getClient() = lazyClient

    /**
     * True while the root folder is there; when it is gone it is made again and the answer is false.
     */
    suspend fun createRootFolder() = withContext(dispatcher) {
        // A successful createRemoteFolder means the folder was missing; a CloudException caused by
        // a path conflict means it existed. Any other creation failure also gives false.
        try {
            createRemoteFolder(rootFolder)
            false
        } catch (e: CloudException) {
            (e.cause as? CreateFolderErrorException)?.errorValue?.let { it.isPath && it.pathValue.isConflict } == true
        }
    }

    /** The signed-in Dropbox account, for its name and e-mail. */
    suspend fun getAccount(): FullAccount? = withContext(dispatcher) {
        // The blocking SDK call is moved to the dispatcher, and its errors propagate to the
        // caller.
        getClient().users().currentAccount
    }

    suspend fun listFolders(path: String, type: Int, recursive: Boolean): List<SheetEntity> {
        // Type 0 gives one entry for the Dropbox root without touching the network or the session.
        if (type == 0) {
            return listOf(SheetEntity("Dropbox", ""))
        }
        if (session == null) {
            return emptyList()
        }
        // With an empty rootFolder the path is used as given; otherwise it is nested under
        // rootFolder.
        val localPath = if (rootFolder != "") "$rootFolder/$path" else path

        val result = withContext(dispatcher) {
            try {
                // The recursive flag is passed as include-deleted, so deleted folders appear only
                // when it is true.
                getClient().files()?.listFolderBuilder(localPath)?.withIncludeDeleted(recursive)?.start()
            } catch (e: Exception) {
                when(e) {
                    is ListFolderErrorException, is DbxException -> {
                        Log.e(tag, "Error while listing of $path folder. Cause: $e")
                        null
                    }
                    else -> throw e
                }
            }
        } ?: return emptyList()
        // File entries are dropped; folders map to plain entries and deleted entries to entries
        // with the deleted flag, both carrying type.
        return result.entries.filter { it is FolderMetadata || it is DeletedMetadata }.map {
            if (it is FolderMetadata) SheetEntity(it.name, it.pathDisplay, type)
            else SheetEntity(type, it.name, it.pathDisplay, true)
        }
    }

    /**
     * Writes lockStr into the lock file at rootFolder/path unless another owner's lock is still
     * fresh.
     */
    suspend fun lockRemote(path: String, lockStr: String) {
        // Lock data: remote lock file path, its last modification date and the owner written in it
        val data: List<Any> = withContext(dispatcher) {
            try {
                val metadata = getClient().files().getMetadata("$rootFolder/$path") as FileMetadata
                val content = downloadFile(0, metadata.pathDisplay)?.toString() ?: ""
                listOf(metadata.pathDisplay, metadata.serverModified, content)
            } catch (e: GetMetadataErrorException) {
                // A missing lock file becomes the empty list, which leads to a plain first write
                // below.
                emptyList()
            }
        }
        val bytes = lockStr.toByteArray()
        val remoteLockPath: String

        if (data.isEmpty()) {
            writeFileAsync("$rootFolder/$path", bytes).await()
            return
        }

        if (data.size != 3) throw CloudException(3, "Lockfile exists, but empty.")

        try {
            remoteLockPath = data[0] as String
            val lastModified = data[1] as Date
            val by = data[2] as String
            val currentTime = Calendar.getInstance().time
            // A lock holding a different string is honoured while minutesBetween of now and its
            // server time is 15 or less, which raises code 1. For example, another owner's lock
            // written 10 minutes ago blocks, while the same owner's lock is always refreshed.
            if (by != lockStr && DateTimeUtils.minutesBetween(currentTime.time, lastModified.time) <= 15)
                throw CloudException(1, "Locked by another user.")

            // Delete then rewrite, awaited in order, so the lock gets a new server time.
            deleteFile(remoteLockPath).await()
            writeFileAsync(remoteLockPath, bytes).await()
        } catch (e: Exception) {
            // A CloudException from the owner check or the upload passes through unchanged; cast
            // failures and delete errors become code 3.
            when(e) {
                is CloudException -> throw e
                else -> throw CloudException(
                    3, "Wrong parameters received.", e
                )
            }
        }
    }

    /**
     * All deletes start before the first await, so they run concurrently, up to four at a time;
     * the first failing await ends the loop.
     */
    suspend fun removeFiles(names: List<String>, folder: String) {
        if (names.isEmpty()) return
        names.map { deleteFile("$rootFolder/$folder/$it") }.forEach {
            it.await()
        }
    }

    suspend fun removeRootFolder() {
        // the folders the sync creates (SettingsAudio is a file in Audio)
        val directories = listOf("Categories", "DB", "Audio", "Images", "TemplatesAudio")
        // Subfolders are deleted concurrently, and all of them are awaited before the root itself
        // is deleted.
        directories.map { deleteFile("$rootFolder/$it") }.awaitAll()
        deleteFile(rootFolder).await()
    }

    suspend fun unlockRemote() {
        deleteFile("$rootFolder/lock.lock").await()
    }

    /**
     * Overwrites the file at filePath. Errors map to CloudException codes: 6 for insufficient
     * space, 7 for a network failure and 5 for other upload and SDK errors.
     */
    private fun uploadFile(attempt: Int, filePath: String, bytes: ByteArray) {
        try {
            ByteArrayInputStream(bytes).use {
                val result = getClient().files().uploadBuilder(filePath)
                    .withMode(WriteMode.OVERWRITE)
                    .uploadAndFinish(it)
                if (result == null)
                    throw CloudException(
                        5,
                        "File $filePath upload error."
                    )
            }
        } catch (e: UploadErrorException) {
            e.toString()
            val errorValue = e.errorValue
            if (errorValue.isPath && errorValue.pathValue.reason.isInsufficientSpace)
                throw CloudException(
                    6, "File $filePath upload error.", e
                )
            else throw CloudException(
                5, "File $filePath upload error.", e
            )
        } catch (e: NetworkIOException) {
            // These catches come before the DbxException branch because both types are its
            // subclasses, and the first matching catch wins.
            throw CloudException(7, "Cannot connect to remote server.", e)
        } catch (e: RateLimitException) {
            // Rate limiting retries at once with attempt+1, so starting at 0 allows up to six
            // calls before code 5.
            if (attempt < 5) uploadFile(attempt + 1, filePath, bytes)
            else throw CloudException(
                5, "Number of retries exceeded.", e
            )
        } catch (e: DbxException) {
            e.toString()
            throw CloudException(5, "DropBox exception.", e)
        }
    }

    /**
     * Like deleteFile, this runs in GlobalScope on the dispatcher; a CloudException from
     * uploadFile is delivered by await.
     */
    fun writeFileAsync(path: String, bytes: ByteArray) = GlobalScope.async(dispatcher) {
        uploadFile(0, path, bytes)
    }

    /**
     * Files without bytes are skipped, each upload goes to rootFolder/folder/name, and every
     * upload starts before any is awaited.
     */
    suspend fun uploadFiles(files: List<CloudFile>, folder: String) {
        if (!files.any { it.bytes != null }) return
        files.filter { it.bytes != null }.map {
            writeFileAsync("$rootFolder/$folder/${it.name}", it.bytes!!)
        }.forEach {
            it.await()
        }
    }
}
