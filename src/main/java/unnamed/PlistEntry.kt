package unnamed

/**
 * A recurring record (RecordTemplate) as TemplatesAudio.plist.gz holds it; dates are UTC text.
 */
data class PlistEntry(
    val globalId: String,
    val balance: String,
    val category: Long,
    val comment: String,
    val recurrenceWeekDays: Int,
    val entryType: Int,
    val lastEntryGuid: String,
    val listGuid: String,
    val modified: String,
    val nextOccurrenceDate: String,
    val recurrenceInterval: Int,
    val creationDayOfMonth: Int,
    val place: String,
    val placeAddress: String
)
