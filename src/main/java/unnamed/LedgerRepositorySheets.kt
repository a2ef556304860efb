/*
 * Extension functions that give the sheet editor shorter names and default arguments over
 * LedgerRepository's own methods; each only forwards its arguments, passing the defaults when the
 * caller leaves them out.
 */
package unnamed

import io.realm.RealmResults

// The sheet editor's calls on LedgerRepository, by the names and defaults it uses.

fun LedgerRepository.getSheet(guid: String): Sheet = getSheetByGuid(guid)

/**
 * Nullable form of getSheet, for a guid that may not be stored.
 */
fun LedgerRepository.findSheet(guid: String): Sheet? = findSheetOrNull(guid)

/**
 * Realm keeps the returned results in step with later writes to the sheet's records.
 */
fun LedgerRepository.getRecords(sheetId: String): RealmResults<Record> = queryRecordsBySheet(sheetId)

/** True for the currencies kept to four decimals (R.array.high_currencies) instead of two. */
fun LedgerRepository.hasNoDecimals(currency: String): Boolean = isHighCurrency(currency)

/** An empty guid gets a new one; order is the sheet's place in the list. */
fun LedgerRepository.addSheet(
        title: String,
        initialBalance: String,
        currency: String,
        overallTotal: Boolean,
        syncEnabled: Boolean,
        createdAt: Long,
        guid: String = "",
        order: Int = 0,
        dateModifiedForSync: Long = -1L,
        group: GroupEntity = GroupEntity.DEFAULT
) {
    // Java callers get none of these defaults, as there is no @JvmOverloads, and must pass every
    // argument.
    LedgerRepository.addSheet(this, title, initialBalance, currency, overallTotal, syncEnabled, createdAt,
            guid, order, dateModifiedForSync, group, 0)
}

/** convertRecords converts the sheet's records at the current rate when the currency changes; order -1 keeps the order. */
fun LedgerRepository.updateSheet(
        guid: String,
        title: String,
        initialBalance: String,
        currency: String,
        overallTotal: Boolean,
        syncEnabled: Boolean,
        convertRecords: Boolean = false,
        order: Int = -1,
        dateModifiedForSync: Long = -1L,
        group: GroupEntity = GroupEntity.DEFAULT
) {
    // Leaving out group passes GroupEntity.DEFAULT, not the sheet's current group.
    LedgerRepository.updateSheet(this, guid, title, initialBalance, currency, overallTotal, syncEnabled,
            convertRecords, order, dateModifiedForSync, group, 0)
}

/** Stores a deletion marker of entityType (1: a sheet) for guid, which the next sync hands on. */
fun LedgerRepository.touchSheet(guid: String, timestamp: Long, entityType: Int) {
    LedgerRepository.enqueueChangeWithoutSheet(this, guid, timestamp, entityType)
}
