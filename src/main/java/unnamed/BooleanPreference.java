/*
 * Caches one boolean from the owner's SharedPreferences, read lazily on the first getValue and
 * written through on setValue.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public boolean loaded;
    public final boolean defaultValue;
    public boolean value;
    public final PreferenceStore owner;
    public final String key;

    public BooleanPreference(PreferenceStore owner, String key, boolean defaultValue) {
        this.owner = owner;
        ArgChecks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.owner.getPreferences().edit();
        edit.putBoolean(this.key, value);
        // apply writes to disk in the background, but the cached value is set right away and later
        // reads see it.
        edit.apply();
        this.value = value;
    }

    public final boolean getValue() {
        // Before the first read, a missing key yields defaultValue; after that, the cached value
        // is returned without touching the preferences.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.owner.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
