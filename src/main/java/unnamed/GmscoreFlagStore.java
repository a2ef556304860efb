/*
 * Opens the google_ads_flags shared preferences of the com.google.android.gms package through a
 * package context for that package.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GmscoreFlagStore {
    public SharedPreferences prefs;

    public GmscoreFlagStore(Context context) {
        try {
            AtomicBoolean atomicBoolean = hf0.a;
            Context context2 = null;
            try {
                context2 = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // prefs is null when that package is not installed, or when any throwable occurs
            // (which is logged as a warning). Callers must therefore check it for null.
            this.prefs = context2 == null ? null : context2.getSharedPreferences("google_ads_flags", 0);
        } catch (Throwable e) {
            Log.w("GmscoreFlag", "Error while getting SharedPreferences ", e);
            this.prefs = null;
        }
    }
}
