package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import java.util.WeakHashMap;

/**
 * Creates {@link WakeLock}s with the WorkManager tag and stores a weak reference to them.
 */
public final class WakeLockManager {
    public static final String TAG = Logger2.tagWithPrefix("WakeLocks");

    // Weakly keyed so the tracked wake locks can still be garbage collected
    public static final WeakHashMap<WakeLock, String>
            WAKE_LOCKS =
            new WeakHashMap<>();

    /**
     * A wrapper around {@link PowerManager#newWakeLock(int, String)}.<br> Prefixes the <code>tag
     * </code> for the {@link WakeLock}, and stores a reference to the {@link WakeLock}.
     *
     * @param context The context.
     * @param tag     The tag for the {@link WakeLock}.
     * @return The {@link WakeLock}
     * @see #WAKE_LOCKS
     */
    public static WakeLock newWakeLock(Context context, String tag) {
        // "power" is the PowerManager service name (Context.POWER_SERVICE).
        String className = "power";
        PowerManager
                powerManager =
                (PowerManager) context.getApplicationContext().getSystemService(className);
        className = "WorkManager: ";
        tag = HashUtil.concat(className, tag);
        // Level 1 is PARTIAL_WAKE_LOCK: it keeps the CPU running while the screen may turn off.
        WakeLock wakeLock = powerManager.newWakeLock(1, tag);
        // WeakHashMap is not thread-safe, so every access must hold this lock.
        synchronized (WAKE_LOCKS) {
            WAKE_LOCKS.put(wakeLock, tag);
        }
        return wakeLock;
    }
}
