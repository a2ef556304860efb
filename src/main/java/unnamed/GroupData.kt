package unnamed

/**
 * A sheet group as GroupsAudio.plist holds it: group id, the guids of its sheets (contents), UTC
 * modification text, name, order and the sort text.
 */
data class GroupData(
    val id: String,
    val guid: List<String>,
    val modifiedDate: String,
    val name: String,
    val order: Int,
    val sortID: String
)
