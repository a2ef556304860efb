/*
 * A Runnable that sends a CANCEL reset for one stream and then removes that stream id from the
 * connection's pushRequests under the connection's lock.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Resets a pushed stream with CANCEL while its thread carries the given name.
 */
public final class ConnectionTask implements Runnable {
    public final String threadName;
    public final Http2Connection connection;
    public final int streamId;
    public final List requestHeaders;

    public ConnectionTask(String threadName, Http2Connection connection, int streamId, List requestHeaders) {
        this.threadName = threadName;
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public final void run() {
        String oldName = this.threadName;
        Thread currentThread = Thread.currentThread();
        String tName = currentThread.getName();
        // The thread carries the given name only while the task runs; the finally block restores
        // the previous name even if the write throws.
        currentThread.setName(oldName);

        try {
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
                synchronized(connection){
                    this.connection.pushRequests.remove(this.streamId);
                }
            } catch (IOException ignored) {
                ;
            }
        } finally {
            currentThread.setName(tName);
        }

    }
}
