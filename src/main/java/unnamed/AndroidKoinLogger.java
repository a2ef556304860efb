package unnamed;

import android.util.Log;

/**
 * Android Logger
 */
public final class AndroidKoinLogger extends Logger4 {
    /**
     * Create Android Logger for Koin with a given Level (log any message of level equal or above)
     * @param level - Level
     */
    public AndroidKoinLogger(Level level) {
        super(level);
    }

    /**
     * Log Message for a given Level
     * @param level Level
     * @param msg message
     */
    @Override
    public final void log(Level level, String msg) {
        Level configured = this.level;
        // Messages below the configured level are dropped.
        if (configured.compareTo(level) <= 0) {
            // The Android priority follows the message's level.
            int ordinal = level.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    Log.e("[Koin]", msg);
                } else if (ordinal == 0) {
                    Log.d("[Koin]", msg);
                }
            } else {
                Log.i("[Koin]", msg);
            }
        }
    }
}
