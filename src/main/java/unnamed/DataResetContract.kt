/*
 * Reset operations, implemented by DataResetter: record check, full wipe, suspending cleanup.
 */
package unnamed

interface DataResetContract {
  fun hasGroupRecords(): Boolean
  fun clearAll()
  suspend fun clearPreferencesAsync()
}
