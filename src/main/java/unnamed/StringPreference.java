/*
 * Caches one string preference entry: the first getValue reads it, giving null if absent, and
 * later calls return the cache; setValue saves through apply and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class StringPreference {
    public final PreferencesOwner preferences;
    public final String key;
    public boolean loaded;
    public String value;

    public StringPreference(PreferencesOwner preferences, String key) {
        this.preferences = preferences;
        OptionsUtil.validate(key);
        this.key = key;
    }

    public final String getValue() {
        if (!loaded) {
            loaded = true;
            value = preferences.getPreferences().getString(key, null);
        }
        return value;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
        // loaded is left unchanged here, so a setValue before any getValue still leads to one read
        // from preferences on the next getValue.
        this.value = value;
    }
}
