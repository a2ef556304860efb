/*
 * Runnable that stores a callback and an int, and on run passes that int to the callback's
 * dispatch.
 */
package unnamed;

public final class DelayedCallback implements Runnable {
    public final CallbackHost.Callback callback;
    public final int value;

    public DelayedCallback(CallbackHost.Callback callback, int i) {
        this.callback = callback;
        this.value = i;
    }

    public final void run() {
        this.callback.dispatch(this.value);
    }
}
