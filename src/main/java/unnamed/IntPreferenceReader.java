/*
 * Function that reads an int preference by key from the SharedPreferences it is given. It falls
 * back to the default fixed at construction.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntPreferenceReader extends Lambda implements Function1 {
    public final String key;
    public final int defaultValue;

    public IntPreferenceReader(String key, int defaultValue) {
        super(1);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke(Object object) {
        SharedPreferences prefs = (SharedPreferences) object;
        // A null preferences object throws before any read.
        Intrinsics.checkNotNullParameter(prefs, "it");
        return Integer.valueOf(prefs.getInt(key, defaultValue));
    }
}
