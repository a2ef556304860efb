/*
 * Copies every byte written to the wrapped stream into a LogOutputStream built from the given
 * logger, level and buffer size; close shuts the log stream first.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingOutputStream extends FilterOutputStream {
	public final LogOutputStream logStream;

	public LoggingOutputStream(OutputStream delegate, Logger logger,
			Level level, int bufferSize) {
		super(delegate);
		this.logStream = new LogOutputStream(logger, level, bufferSize);
	}

	@Override
	public final void close() throws IOException {
		logStream.close();
		super.close();
	}

	@Override
	public final void write(int b) throws IOException {
		out.write(b);
		logStream.write(b);
	}

	@Override
	public final void write(byte b[], int offset, int len) throws IOException {
		// Without this override, FilterOutputStream would send an array to both streams one byte
		// at a time.
		out.write(b, offset, len);
		logStream.write(b, offset, len);
	}

}
