/*
 * Output stream that passes every write to the wrapped stream and copies the same bytes to a
 * LogOutputStream. The LogOutputStream is built from the given logger, level and limit.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingOutputStream2 extends FilterOutputStream {
    public final LogOutputStream logStream;

    public LoggingOutputStream2(OutputStream outputStream, Logger logger, Level level, int limit) {
        super(outputStream);
        logStream = new LogOutputStream(logger, level, limit);
    }

    @Override
    public final void close() throws IOException {
        // The log stream is closed first; if that throws, the wrapped stream stays open.
        logStream.close();
        super.close();
    }

    @Override
    public final void write(int value) throws IOException {
        out.write(value);
        logStream.write(value);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        // Writing the block to out in one call avoids FilterOutputStream's default of one write
        // per byte. Bytes reach the log only after out has accepted them.
        out.write(buffer, offset, length);
        logStream.write(buffer, offset, length);
    }
}
