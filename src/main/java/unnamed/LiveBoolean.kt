/*
 * Exposes one SharedPreferences key as LiveData that reads through the loader and writes through
 * the saver. While the LiveData has active observers, a change listener re-reads the key each time
 * that key changes.
 */
package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * A setting as LiveData: observers get the stored value and every later change of its key; a
 * value set here is stored through the saver.
 */
class LiveBoolean<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    defaultValue: T,
    private val loader: () -> T,
    private val saver: (T) -> Any?,
) : MutableLiveData<T>() {

    // SharedPreferences keeps its listeners weakly, so this one is held here.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == key) super.setValue(loader())
    }

    /**
     * Emits the stored value before registering, so a new observer starts current rather than
     * waiting for a change.
     */
    override fun onActive() {
        super.setValue(loader())
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    // The loader reads the key with its default, so the value is current even with no observer.
    override fun getValue(): T = loader()

    /**
     * Only stores the value. Observers get it when the listener sees the key change, which needs
     * an active observer.
     */
    override fun setValue(value: T) {
        saver(value)
    }
}

fun SharedPreferences.liveBoolean(key: String, defaultValue: Boolean): LiveBoolean<Boolean> =
    LiveBoolean(this, key, defaultValue, { getBoolean(key, defaultValue) }, { edit().putBoolean(key, it).apply() })

// The long settings read this way (sync progress, last sync time) use -1 for "none".
fun SharedPreferences.longFlow(key: String): LiveBoolean<Long> =
    LiveBoolean(this, key, -1L, { getLong(key, -1L) }, { edit().putLong(key, it).apply() })
