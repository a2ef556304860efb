/*
 * Runs one Dropbox search under the manager's root folder for active lock files that match the
 * query, downloads every file match and returns their data as one flat list. The search and the
 * downloads run synchronously inside invoke, and any Dropbox error ends the work and returns what
 * was collected so far.
 */
package unnamed

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileCategory
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FileStatus
import com.dropbox.core.v2.files.SearchErrorException
import com.dropbox.core.v2.files.SearchOptions
import java.io.ByteArrayOutputStream
import java.util.ArrayList

class LockFileDataCoroutine(
    private val manager: DropboxCloudManager,
    private val query: String
) {

    operator fun invoke(): List<Any> {
        val result = ArrayList<Any>()
        try {
            val options = SearchOptions.newBuilder()
                .withPath(manager.rootFolder)
                .withMaxResults(100.toLong())
                .withFileStatus(FileStatus.ACTIVE)
                .withFilenameOnly(false)
                .withFileExtensions(arrayListOf("lock"))
                .withFileCategories(arrayListOf(FileCategory.DOCUMENT, FileCategory.OTHERS))
                .build()
            // Only the first result page is read, capped at 100 matches by the options.
            val searchResult = manager.getClient().files()
                .searchV2Builder(query)
                .withOptions(options)
                .start()
            for (match in searchResult.matches) {
                val metadata = match.metadata
                // Folder and other non-file matches are skipped.
                if (metadata.metadataValue is FileMetadata) {
                    val modifiedDate = (metadata.metadataValue as FileMetadata).clientModified
                    val outputStream = ByteArrayOutputStream()
                    manager.getClient().files()
                        .downloadBuilder((metadata.metadataValue as FileMetadata).pathLower)
                        .download(outputStream)
                    // The bytes are decoded with the platform default charset.
                    val string = outputStream.toString()
                    // The three entries are added only after the download succeeds, so the list
                    // size stays a multiple of three; the second file's path sits at index 3.
                    result.add((metadata.metadataValue as FileMetadata).pathLower)
                    result.add(modifiedDate)
                    result.add(string)
                }
            }
        } catch (e: SearchErrorException) {
            // Dropbox failures end the search; the entries read so far are returned
        } catch (e: DbxException) {
            // Dropbox failures end the search; the entries read so far are returned
        }
        return result
    }
}
