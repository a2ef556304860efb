/*
 * A one-argument function that passes a long through when sync is enabled in settings and returns
 * -1 otherwise. For example, 42 becomes -1 while sync is off.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullableLongMapper extends Lambda implements Function1 {
    public final SettingsPrefs prefs;

    public NullableLongMapper(SettingsPrefs settingsPrefs) {
        super(1);
        this.prefs = settingsPrefs;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((Number) obj).longValue();
        return !prefs.isSyncEnabled() ? -1L : j;
    }
}
