/*
 * Maps a sync start time to -1 while sync is disabled; a value such as 1000 stays 1000 only while
 * sync is enabled.
 */
package unnamed

/**
 * The sync progress holds the start time of the running sync, -1 when none runs; with sync off
 * none runs.
 */
class SyncProgressTransform(private val settings: SettingsPrefs) : (Long) -> Long {
    override fun invoke(value: Long): Long = if (settings.isSyncEnabled) value else -1L
}
