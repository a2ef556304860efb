/*
 * Static helpers that wrap single Android framework calls: a permission check, a system-service
 * lookup, text direction on a layout builder and the popup enter transition.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.widget.PopupWindow;

public final class CompatUtils {
    public static int checkUpdateDeviceStatsPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the calling
        // process.
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static Object getUserManager(Context context) {
        // The result is typed Object, so callers must cast it to UserManager themselves.
        return context.getSystemService(UserManager.class);
    }

    public static void setTextDirectionCompat(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void clearEnterTransition(PopupWindow popupWindow) {
        // Passing null removes the enter transition, so the popup appears without animation.
        popupWindow.setEnterTransition(null);
    }
}
