/*
 * Creates a main-looper handler whose callback claims messages whose what is zero, doing so while
 * holding a shared lock, and declines all other messages by returning false. waitForIdle blocks
 * until that lock is free.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageDispatcher {
    public static MessageDispatcher sSharedInstance;
    /**
     * Shared by the handler callback and waitForIdle, so waitForIdle cannot return while a message
     * is inside its synchronized block.
     */
    public final Object lock = new Object();

    public MessageDispatcher() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override // android.os.Handler.Callback
            public final boolean handleMessage(Message message) {
                if (message.what != 0) {
                    return false;
                }
                PendingToken pendingToken = (PendingToken) message.obj;
                MessageDispatcher messageDispatcher = MessageDispatcher.this;
                synchronized (messageDispatcher.lock) {
                    if (pendingToken == null) {
                        pendingToken.getClass();
                        throw null;
                    }
                    return true;
                }
            }
        });
    }

    public final void waitForIdle() {
        // returns once no one else holds the lock
        synchronized (this.lock) {
        }
    }

    public static final class PendingToken {
    }
}
