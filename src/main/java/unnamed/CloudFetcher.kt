/*
 * A suspending source of changed cloud files; includeDeleted asks for deletions too.
 */
package unnamed

/**
 * Lists the files of a cloud folder changed after a time, downloading their contents.
 */
interface CloudFetcher {
    suspend fun listFiles(path: String, time: Long, includeDeleted: Boolean): List<CloudFile>
}
