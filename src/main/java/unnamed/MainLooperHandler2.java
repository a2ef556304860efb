/*
 * An Android Handler bound to the looper passed in, adding no message handling of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler2 extends Handler {
    public MainLooperHandler2(Looper looper) {
        super(looper);
    }
}
