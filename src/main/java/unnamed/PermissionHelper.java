/*
 * Sorts a set of permissions into three outcomes: all granted, refused before, or still to be
 * asked. Each outcome is reported to a callback along with the caller's purpose code. Asking goes
 * through requestPermissions with a request code.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions, or goes straight on when they are already granted.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface Callbacks {
        void requestPermissionsFor(int purpose);

        void onPermissionsGranted(int purpose);

        void onPermissionsDenied(int purpose);
    }

    /**
     * Grants at once when every permission is held (an empty list too); after an earlier refusal
     * the callbacks hear of the denial, otherwise they ask.
     */
    public static void request(Activity activity, String[] permissions, Callbacks callbacks, int purpose) {
        boolean granted = true;
        boolean refusedBefore = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // The rationale flag is true after an earlier refusal without "don't ask again".
                // One such permission turns the whole request into a denial, even when the others
                // were never asked.
                refusedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        // A camera permission held and a storage permission refused before gives
        // onPermissionsDenied. If nothing was refused, the caller is asked to request.
        if (granted) {
            callbacks.onPermissionsGranted(purpose);
        } else if (refusedBefore) {
            callbacks.onPermissionsDenied(purpose);
        } else {
            callbacks.requestPermissionsFor(purpose);
        }
    }

    /**
     * The answer comes to the activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
