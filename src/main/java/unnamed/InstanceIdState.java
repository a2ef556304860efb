/*
 * Process-wide state holder: a lazily created singleton with a cached token, a queue of pending
 * tasks and a cached result of the wake-lock permission check.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;

public final class InstanceIdState {
    public static InstanceIdState instance;
    public String cachedToken = null;
    public Boolean hasWakeLockPermission = null;
    public Boolean hasPermissionCheck = null;
    public final ArrayDeque pendingTasks = new ArrayDeque();

    public final boolean checkWakeLockPermission(Context context) {
        // The permission is checked once and cached; 0 is PERMISSION_GRANTED, so later calls reuse
        // the first answer even if the grant changes.
        if (this.hasWakeLockPermission == null) {
            this.hasWakeLockPermission = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!this.hasWakeLockPermission.booleanValue()) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return this.hasWakeLockPermission.booleanValue();
    }

    public static synchronized InstanceIdState getInstance() {
        InstanceIdState instanceIdState;
        synchronized (InstanceIdState.class) {
            if (instance == null) {
                instance = new InstanceIdState();
            }
            instanceIdState = instance;
        }
        return instanceIdState;
    }
}
