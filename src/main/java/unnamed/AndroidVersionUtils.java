/*
 * Reports whether the device runs Android S or newer, also accepting preview builds whose codename
 * sorts at or after "S".
 */
package unnamed;

import android.os.Build;

public final class AndroidVersionUtils {

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                || (!"REL".equals(Build.VERSION.CODENAME)
                && Build.VERSION.CODENAME.compareTo("S") >= 0);
    }
}
