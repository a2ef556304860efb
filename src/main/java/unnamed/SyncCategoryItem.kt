package unnamed

/**
 * A category as read from its Dropbox plist: id, guid, type, name, icon path and the file's
 * modification time.
 */
data class SyncCategoryItem(
    val id: Long,
    val globalId: String,
    val type: Int,
    val title: String,
    val iconPath: String,
    val lastModifiedDate: Long
)
