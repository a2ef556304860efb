package unnamed;

import android.os.Build;

/**
 * Computed once at class load and fixed for the life of the process.
 */
public final class PendingIntentFlags2 {
    // PendingIntent.FLAG_MUTABLE on Android 12 (API 31) and later, otherwise no flags.
    public static final int pendingIntentFlags;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= 31) {
            i = 33554432;
        } else {
            i = 0;
        }
        pendingIntentFlags = i;
    }
}
