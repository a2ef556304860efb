/*
 * A Kotlin property delegate. Each read parses the stored JSON again, and each write serializes
 * the credential, with null stored as the empty string.
 */
package unnamed

import com.dropbox.core.oauth.DbxCredential
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps the Dropbox credential as its JSON under "dropbox_credential"; an empty value is no
 * credential.
 */
class DropboxCredentialStore(private val settings: SettingsPrefs) : ReadWriteProperty<Any?, DbxCredential?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): DbxCredential? {
        val json = settings.prefs.getString("dropbox_credential", "") ?: ""
        return if (json == "") null else DbxCredential.Reader.readFully(json)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: DbxCredential?) {
        val json = if (value == null) "" else DbxCredential.Writer.writeToString(value)
        // apply writes to disk in the background, so the new value can be read at once but may not
        // be saved yet.
        settings.prefs.edit().putString("dropbox_credential", json).apply()
    }
}
