/*
 * Reports automatic sync as off whenever sync is off; a stored true with sync off gives false.
 */
package unnamed

/**
 * Automatic sync counts as on only while sync itself is on.
 */
class AutoSyncTransform(private val settings: SettingsPrefs) : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value && settings.isSyncEnabled
}
