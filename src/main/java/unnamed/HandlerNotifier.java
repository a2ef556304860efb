/*
 * Turns each background-state change into a message on the host's handler, with what = 1 and the
 * flag boxed in obj.
 */
package unnamed;

import android.os.Handler;

public final class HandlerNotifier implements BackgroundStateMonitor.ActionListener {

    public final HandlerHost host;

    public HandlerNotifier(HandlerHost host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(boolean state) {
        Handler handler = host.handler;
        handler.sendMessage(
            handler.obtainMessage(
                1,
                Boolean.valueOf(state)
            )
        );
    }

}
