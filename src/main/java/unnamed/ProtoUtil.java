/*
 * Provides protobuf-style helpers: a shared UTF-8 charset and empty byte array, a merge of two
 * messages of the same type through a builder, and the boolean and long hash formulas that
 * java.lang.Boolean and Long also use.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzco;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ProtoUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        int length = EMPTY_BYTES.length;
        try {
            if (length < 0) {
                throw new zzco("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            }
            if ((0 - 0) + length > Integer.MAX_VALUE) {
                throw zzco.a();
            }
        } catch (zzco e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static com.google.android.gms.internal.clearcut.c mergeMessages(Object message, Object other) {
        com.google.android.gms.internal.clearcut.c.a builder = ((Transferable) message).toBuilder();
        Transferable otherMessage = (Transferable) other;
        // The message held by the builder decides compatibility, and any other type is rejected
        // before merging.
        if (!builder.a.getClass().isInstance(otherMessage)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        builder.a((com.google.android.gms.internal.clearcut.c) (com.google.android.gms.internal.clearcut.a) otherMessage);
        // Builds the merged message from the builder after the other message has been merged into
        // it.
        return builder.q();
    }

    public static int hashBoolean(boolean value) {
        // Uses the same constants as Boolean.hashCode.
        return value ? 1231 : 1237;
    }

    public static int hashLong(long value) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for 1L << 32 the result
        // is 1.
        return (int) (value ^ (value >>> 32));
    }
}
