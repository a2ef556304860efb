/*
 * Declares a byte source backed by an internal Buffer that also acts as a ReadableByteChannel.
 * Callers check for buffered bytes with request or demand them with require, then read bytes,
 * numbers, strings, lines or byte strings, match against Options with select, or skip ahead.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import okio.Options;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    long bufferedByteCount();

    boolean exhausted();

    InputStream inputStream();

    long indexOf(Buffer buffer);

    ByteString readByteString(long j);

    byte readByte();

    int readInt();

    short readShort();

    String readUtf8(long j) throws EOFException;

    String readUtf8Line() throws EOFException;

    void require(long j) throws EOFException;

    boolean request(long j);

    int select(Options options);

    void skip(long j) throws EOFException;
}
