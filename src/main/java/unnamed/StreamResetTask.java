/*
 * Renames the current thread to threadName, writes a stream reset with ErrorCode.CANCEL for
 * streamId, then removes that id from the connection's currentPushRequests while holding the
 * connection's monitor. An IOException from the write is ignored and also skips the removal. The
 * thread's original name is restored in finally on every path.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Cancels a pushed stream by sending RST_STREAM with CANCEL.
 */
public final class StreamResetTask implements Runnable {
    public final String   threadName;
    public final Http2Connection connection;
    public final int streamId;
    public final List             requestHeaders;

    public StreamResetTask(
            String threadName,
            Http2Connection connection,
            int streamId,
            List requestHeaders,
            boolean inFinished) {
        this.threadName = threadName;
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }
    @Override
    public final void run() {
        Thread currentThread = Thread.currentThread();
        NullChecks.valueNotNull(currentThread, "currentThread");
        String oldName = currentThread.getName();
        currentThread.setName(threadName);

        try {
            connection.writer.resetStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
            }
        } catch (IOException ignored) {
        } finally {
            currentThread.setName(oldName);
        }
    }
}
