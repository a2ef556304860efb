/*
 * Base for protocol-buffer writers. Static helpers compute how many bytes a value, string or
 * message takes once encoded, and subclasses implement the abstract methods that write tags and
 * values to the output. The size helpers count base-128 varint bytes, with seven payload bits per
 * byte, so callers can size length prefixes before writing.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class CodedOutputStream extends AbstractWriter {

    public static final Logger LOGGER = Logger.getLogger(CodedOutputStream.class.getName());

    public static final boolean ENABLE_SAFETY_CHECKS = ProtoFlags.ENABLE_SAFETY_CHECKS;

    public OutputBuffer output;

    public CodedOutputStream() {
        throw null;
    }

    public CodedOutputStream(int i) {
    }

    public static int computeUInt64SizeNoTag(long value) {
        // The shift turns the count of significant bits into varint bytes. For 300 there are 55
        // leading zeros: 640 - 495 = 145, and 145 >>> 6 = 2. Zero gives 64 >>> 6 = 1, so every
        // value takes at least one byte.
        int n = 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
        return n;
    }

    @Deprecated
    public static int computeGroupSize(int index, MessageStructure message, Schema schema) {
        // The tag is the field number shifted left by three. Its size is added twice because a
        // group is framed by an opening and a closing tag.
        int tagSize = computeLengthSize(index << 3);
        return tagSize + tagSize + ((com.google.android.gms.internal.play_billing.d) message).c(schema);
    }

    public static int computeMessageSizeNoTag(
            MessageStructure message, Schema schema) {
        int size = ((com.google.android.gms.internal.play_billing.d) message).c(schema);
        // A nested message is written as a length prefix followed by its body, so the prefix size
        // is added to the body size.
        return computeLengthSize(size) + size;
    }

    public static int computeStringSizeNoTag(String value) {
        int length;
        try {
            length = Utf8.encodedLength(value);
        } catch (UnpairedSurrogateException e) {
            byte[] bytes = value.getBytes(ProtoConstants.UTF_8);
            length = bytes.length;
        }
        return computeLengthSize(length) + length;
    }

    public static int computeLengthSize(int length) {
        // The same rule applies to a 32-bit length. 127 gives (352 - 225) >>> 6 = 1 byte and 128
        // gives (352 - 216) >>> 6 = 2. A negative int has no leading zeros and gives 352 >>> 6 =
        // 5.
        int n = 352 - Integer.numberOfLeadingZeros(length) * 9 >>> 6;
        return n;
    }

    public abstract void writeRawByte(byte value);

    public abstract void writeBool(int index, boolean value);

    public abstract void writeBytes(int index, ByteString value);

    public abstract void writeUInt32(int index, int value);

    public abstract void writeUInt32NoTag(int value);

    public abstract void writeUInt64(int index, long value);

    public abstract void writeUInt64NoTag(long value);

    public abstract void writeFixed32(int index, int value);

    public abstract void writeFixed32NoTag(int value);

    public abstract void writeMessage(int index, MessageStructure value, Schema schema);

    public abstract void writeGroup(int index, MessageStructure value);

    public abstract void writeByteArray(int fieldNumber, ByteString value);

    public abstract void writeString(int fieldNumber, String value);

    public abstract void writeSFixed32(int fieldNumber, int value);

    public abstract void writeEnum(int fieldNumber, int value);

    public abstract void writeTagNoTag(int n);

    public abstract void writeSFixed64(int fieldNumber, long value);

    public abstract void writeSFixed64NoTag(long value);

}
