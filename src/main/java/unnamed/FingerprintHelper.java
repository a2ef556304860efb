package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * The system fingerprint service (API 23+), or null where the device offers none.
 */
public final class FingerprintHelper {
    private FingerprintHelper() {
    }

    /**
     * Casts the result of getSystemService to FingerprintManager; a null result passes through the
     * cast, so callers must check for null before using it.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
