package unnamed

/**
 * A category's place in the tree as uploaded in SubCategoriesAudio.plist.gz: its id and guid, its
 * parent's id and guid (null for a top-level category) and its UTC modification text.
 */
data class SubcategoryData(
    val id: Int,
    val guid: String,
    val parentId: Int?,
    val parentGuid: String?,
    val modifiedDate: String?
)
