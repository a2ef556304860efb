/*
 * Wraps another OutputStream and passes each write, flush and close straight to it, with no
 * buffering of its own, so bytes reach the delegate in the order they are written.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that forwards every call to the wrapped stream.
 */
public final class DelegatingOutputStream extends OutputStream {
    public final OutputStream delegate;

    public DelegatingOutputStream(OutputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public final void write(int b) throws IOException {
        delegate.write(b);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        delegate.write(b);
        final int amount = b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        // Offset and length go through unchanged, so the delegate does any range checks and throws
        // for a bad range.
        delegate.write(b, off, len);
    }
}
