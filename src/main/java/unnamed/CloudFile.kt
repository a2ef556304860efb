package unnamed

/**
 * A file of the Dropbox folder as sync moves it: name, contents (null when the download failed),
 * server modification time in milliseconds, and whether the listing reported it deleted.
 */
data class CloudFile(val name: String, val bytes: ByteArray?, val lastModified: Long, val isDeleted: Boolean = false)
