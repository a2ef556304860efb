/*
 * Buffers bytes written to a file stream in a 64 KiB array borrowed from a byte-array pool,
 * writing to the underlying stream when the buffer fills, on flush or on close. close flushes,
 * closes the underlying stream and then hands the array back to the pool.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public byte[] buf;
    public final ByteArrayPool2 pool;
    public final OutputStream out;
    public int count;

    public PooledBufferedOutputStream(FileOutputStream out, ByteArrayPool2 pool) {
        this.out = out;
        this.pool = pool;
        // The buffer comes from the pool rather than being allocated, and close puts it back.
        buf = pool.get(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        OutputStream localOut = out;
        try {
            flush();
        }
        finally {
            // The underlying stream is closed even if flushing the buffered bytes throws.
            localOut.close();
        }
        if (buf != null) {
            pool.put(buf);
            // Clearing buf means a second close skips returning the same array to the pool again.
            buf = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        if (count > 0) {
            out.write(buf, 0, count);
            count = 0;
        }
        out.flush();
    }

    @Override
    public final void write(int b) throws IOException {
        buf[count++] = (byte) b;
        if (count == buf.length && count > 0) {
            out.write(buf, 0, count);
            count = 0;
        }

    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        int offA = 0;
        do {
            int lenA = len - offA;
            // When the buffer is empty and the rest of the data is at least a full buffer long, it
            // is written directly without copying.
            if ((count == 0) && (lenA >= buf.length)) {
                out.write(b, off + offA, lenA);
                return;
            }
            // Fills whatever room is left; for example, with count 10 and len 70000, 65526 bytes
            // are copied, the full buffer is written out, and the remaining 4474 bytes are
            // buffered on the next pass.
            int toCopy = Math.min(lenA, buf.length - count);
            System.arraycopy(b, off + offA, buf, count, toCopy);
            count += toCopy;
            offA += toCopy;
            if (count == buf.length && count > 0) {
                out.write(buf, 0, count);
                count = 0;
            }
        } while (offA < len);

    }
}
