/*
 * Output sink contract that takes data from a Buffer through writeSegment and exposes its Timeout.
 * It redeclares close and flush without IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface SinkWriter extends Closeable, Flushable {
    @Override
    public abstract void close();

    @Override
    public abstract void flush();

    public abstract Timeout timeout();

    public abstract void writeSegment(Buffer segment, long offset);
}
