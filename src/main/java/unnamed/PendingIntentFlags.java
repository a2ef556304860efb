/*
 * Holds one flag computed once, when the class loads: 67108864 on API level 23 and later, and 0
 * below that.
 */
package unnamed;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int FLAG_IMMUTABLE_COMPAT;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        int flag = 0;
        if (sdkInt >= 23) {
            flag = 67108864;
        }
        FLAG_IMMUTABLE_COMPAT = flag;
    }
}
