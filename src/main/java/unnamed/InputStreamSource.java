/*
 * Adapts a java.io.InputStream to the ByteSource interface. Each read checks the timeout deadline,
 * then copies stream bytes straight into the sink's writable segment and advances the segment
 * limit and the sink size by the count read. close and getTimeout go straight to the stream and
 * the given timeout.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements ByteSource {

    public final InputStream inputStream;

    public final IoTimeout timeout;

    public InputStreamSource(final InputStream inputStream, final IoTimeout timeout) {
        Intrinsics.g(inputStream, "input");
        this.inputStream = inputStream;
        this.timeout = timeout;
    }

    @Override
    public long read(final SegmentBuffer sink, final long byteCount) {
        try {
            Intrinsics.g(sink, "sink");
            // A zero byteCount returns 0 without touching the stream or the deadline.
            if (byteCount != 0) {
                if (!(byteCount >= 0)) {
                    String message = StringUtils.concatLong("byteCount < 0: ", byteCount);
                    throw new IllegalArgumentException(message.toString());
                } else {
                    try {
                        this.timeout.checkDeadline();
                        Segment segment = sink.writableSegment(1);
                        // Caps the copy at the room left before 8192 in the segment: limit 8000
                        // with byteCount 500 gives 192. The stream may still return fewer.
                        int maxToCopy = (int) Math.min(byteCount, 8192 - segment.limit);
                        int bytesRead = this.inputStream.read(segment.data, segment.limit, maxToCopy);
                        // -1 means the stream is exhausted and is passed on unchanged.
                        if (bytesRead == -1) {
                            return -1L;
                        }
                        segment.limit += bytesRead;
                        sink.size += bytesRead;
                        return bytesRead;
                    } catch (AssertionError e) {
                        // Only AssertionErrors that isIoFailure accepts become IOExceptions; all
                        // others propagate unchanged.
                        if (!CoroutineLauncher.isIoFailure(e)) {
                            throw e;
                        }
                        throw new IOException(e);
                    }
                }
            }
            return 0L;
        } catch (Throwable thrown) {
            // Lets a checked IOException leave read, whose signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() throws IOException {
        this.inputStream.close();
    }

    @Override
    public IoTimeout getTimeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "source(" + this.inputStream + ')';
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
