/*
 * Output stream that throws every byte away and only adds the number written to count.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(int i) {
        ++this.count;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        this.count += (long)length;
    }
}
