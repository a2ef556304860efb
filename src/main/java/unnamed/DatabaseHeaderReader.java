/*
 * Reads the big-endian 32-bit integer at byte offset 60 of a database file, which the code names
 * the user version. The channel is closed whether the read succeeds or throws.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class DatabaseHeaderReader {
    public static int readUserVersion(File file) throws IOException {
        FileChannel channel = null;
        try {
            ByteBuffer buffer = ByteBuffer.allocate(4);
            channel = (new FileInputStream(file)).getChannel();
            // Asks for a shared lock on just the four bytes to be read; the returned lock is not
            // kept and is released when the channel closes.
            channel.tryLock(60L, 4L, true);
            channel.position(60L);
            if (channel.read(buffer) != 4) {
                throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
            }
            ((Buffer) buffer).rewind();
            int userVersion = buffer.getInt();
            return userVersion;
        } finally {
            if (channel != null) {
                channel.close();
            }

        }
    }
}
