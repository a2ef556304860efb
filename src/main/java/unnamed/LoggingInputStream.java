/*
 * Pass-through input stream that copies every byte read into a LogOutputStream built from the
 * given logger, level and limit. Closing closes the log stream first and then the wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingInputStream extends FilterInputStream {
    public final LogOutputStream logStream;

    public LoggingInputStream(InputStream inputStream, Logger logger, Level level, int limit) {
        super(inputStream);
        this.logStream = new LogOutputStream(logger, level, limit);
    }

    @Override // java.io.FilterInputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // If closing the log stream throws, the wrapped stream is not closed.
        this.logStream.close();
        super.close();
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        int value = super.read();
        this.logStream.write(value);
        return value;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        // Only positive counts are logged, which skips the -1 returned at end of stream and
        // zero-length reads.
        if (count > 0) {
            this.logStream.write(buffer, offset, count);
        }
        return count;
    }
}
