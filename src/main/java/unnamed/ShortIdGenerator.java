package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ShortIdGenerator {

    public static final byte versionBits = Byte.parseByte("01110000", 2);
    public static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

    public static String generateShortId() {
        UUID guid = UUID.randomUUID();
        // Sixteen bytes hold the UUID and the seventeenth is a spare slot. putLong writes
        // big-endian.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(guid.getMostSignificantBits());
        buffer.putLong(guid.getLeastSignificantBits());

        byte[] uuid = buffer.array();

        // Keep the original first byte in the spare last slot, then stamp fixed high bits into the first byte
        uuid[16] = uuid[0];
        uuid[0] = (byte) ((uuid[16] & lowNibbleMask) | versionBits);

        // Flags 11: URL-safe alphabet, no wrapping, no padding
        String shortKey = new String(Base64.encode(uuid, 11), Charset.defaultCharset());
        // 17 bytes encode to 23 characters. Keeping 22 keeps 132 bits, including the high nibble
        // of uuid[16], so all 128 UUID bits survive.
        return shortKey.substring(0, 22);
    }

}
