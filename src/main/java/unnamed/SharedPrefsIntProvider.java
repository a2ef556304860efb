/*
 * Producer that reads an int preference on each getValue call, returning 0 when the key is absent;
 * a non-int value under the key makes getInt throw ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPrefsIntProvider extends FunctionBase implements Producer {
    public final int default_;
    public final SharedPreferences preferences;
    public final String key;

    public SharedPrefsIntProvider(SharedPreferences sharedPreferences, String str) {
        super(0);
        this.preferences = sharedPreferences;
        this.key = str;
        this.default_ = 0;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(this.preferences.getInt(this.key, this.default_));
    }
}
