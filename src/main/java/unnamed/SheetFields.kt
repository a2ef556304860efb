/*
 * Read-only extension properties that expose stored fields of Sheet under other names; each getter
 * reads its field again on every access.
 */
package unnamed

// The names the sheet editor and its CSV export use for fields of Sheet.

/** The sheet's id, its guid. */
val Sheet.id: String get() = guid

/**
 * Creation time exactly as stored in dateCreated.
 */
val Sheet.createdAt: Long get() = dateCreated

/** True when the sheet is synced with Dropbox. */
val Sheet.isSyncEnabled: Boolean get() = isCostSheetSync

/** The sheet's title. */
val Sheet.name: String get() = title
