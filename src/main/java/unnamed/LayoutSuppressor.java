package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class LayoutSuppressor {

    public static boolean reflectionLookupDone;

    public static boolean suppressLayoutEnabled = true;

    public static Method suppressLayoutMethod;

    /* Calls ViewGroup.suppressLayout directly on API 29 and above.
     * On older API levels it is tried until a NoSuchMethodError shows it is missing */
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        // From API 29 the method is public, so no fallback is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
        } else if (suppressLayoutEnabled) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // Static flag: after one NoSuchMethodError, every later call on older devices does
                // nothing.
                suppressLayoutEnabled = false;
            }
        }
    }

}
