/*
 * Passes a true flag through only while sync is enabled, and false always stays false.
 */
package unnamed

/**
 * Forbidding sync starts (while a picture is being taken or chosen) matters only while sync is on.
 */
class SyncStartTransform(private val settings: SettingsPrefs) : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value && settings.isSyncEnabled
}
