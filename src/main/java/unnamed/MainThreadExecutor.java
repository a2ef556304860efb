/*
 * Executor that posts each Runnable to a handler, so tasks run later on that handler's thread in
 * posting order.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;

    public MainThreadExecutor(MainHandler mainHandler) {
        this.handler = mainHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
