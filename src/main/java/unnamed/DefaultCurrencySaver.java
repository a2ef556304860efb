/*
 * One-argument function that saves the string it receives under the "default_currency" key of the
 * given SharedPreferences and returns Unit.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultCurrencySaver
extends Lambda
implements Function1 {
    public final SharedPreferences preferences;
    public final String key;

    public DefaultCurrencySaver(SharedPreferences sharedPreferences) {
        super(1);
        this.preferences = sharedPreferences;
        this.key = "default_currency";
    }

    @Override
    public final Object invoke(Object object) {
        String currency = (String)object;
        // apply updates memory at once and writes to disk in the background, so a failed disk
        // write is not reported. A null currency acts like removing the key, and an argument that
        // is not a String throws ClassCastException.
        this.preferences.edit().putString(this.key, currency).apply();
        return Unit.INSTANCE;
    }
}
