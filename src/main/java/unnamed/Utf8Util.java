/*
 * Computes UTF-8 encoded sizes, encodes character sequences into ByteBuffers and checks byte
 * ranges for well-formed UTF-8. Array and direct-buffer work goes through PROCESSOR, which is
 * chosen once when the class loads.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * UTF-8 text encoding utilities.
 */

public final class Utf8Util {
    /**
     * The Unsafe-based processor is used only when both array and buffer operations are reported
     * available.
     */
    public static final BaseUploader PROCESSOR =
            (UnsafeSupport.hasArrayOperations && UnsafeSupport.hasBufferOperations)
                    ? new UnsafeUtf8Processor() : new SafeUtf8Processor();

    /**
     * Returns the encoded size in bytes of the given String.
     *
     * @throws IllegalArgumentException if the encoded length does not fit in an int
     */

    @SuppressWarnings({"ConstantConditions", "fallthrough", "CharFormatting"})
    public static int encodedLength(CharSequence sequence) {
        int length = sequence.length();
        int utf8Length = length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        while (i < length) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 exactly when c is above 0x7f, so each char adds one byte
                // to its base byte; for 0xE9 the difference is negative and adds 1, while for 'A'
                // it adds 0.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
                i++;
            } else {
                // From the first char at or above 0x800, encodedLengthGeneral counts the rest of
                // the sequence, starting again at index i.
                utf8Length += encodedLengthGeneral(sequence, i);
                break;
            }
        }
        // A total below the char count can only come from int overflow, so the message adds 2^32
        // back to report the real length.
        if (utf8Length < length) {
            throw new IllegalArgumentException(new StringBuilder(54)
                    .append("UTF-8 length does not fit in int: ")
                    .append(utf8Length + (1L << 32)).toString());
        }
        return utf8Length;
    }

    private static int encodedLengthGeneral(CharSequence sequence, int i) {
        int length = sequence.length();
        int utf8Length = 0;
        for (; i < length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                utf8Length += (0x7f - c) >>> 31; // branch free!
            } else {
                // Two extra bytes on top of the base byte make three. For a surrogate pair, i++
                // skips the low half, so the two base bytes plus these 2 give 4; a surrogate that
                // does not form a pair throws SurrogatePairException.
                utf8Length += 2;
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    // Check that we have a well-formed surrogate pair.
                    if (Character.codePointAt(sequence, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                        throw new SurrogatePairException(i, length);
                    }
                    i++;
                }
            }
        }
        return utf8Length;
    }

    public static void encodeUtf8(CharSequence in, ByteBuffer out) {
        if (out.hasArray()) {
            int offset = out.arrayOffset();
            // encodeUtf8ToBytes works in backing-array indexes, so its returned end becomes a
            // buffer position after subtracting arrayOffset.
            int end = PROCESSOR.encodeUtf8ToBytes(in, out.array(), out.position() + offset, out.remaining());
            ((Buffer) out).position(end - offset);
            return;
        }
        if (out.isDirect()) {
            PROCESSOR.writeUtf8(in, out);
            return;
        }
        // Buffers that are neither array-backed nor direct use the generic encoder in
        // BaseUploader.
        BaseUploader.encodeUtf8(in, out);
    }

    /**
     * Returns whether the given byte range is well-formed UTF-8.
     */

    public static boolean isWellFormed(byte[] buffer, int position, int length) {
        return PROCESSOR.readBytes(buffer, position, length) == 0;
    }

    @SuppressWarnings("NumericOverflow")
    public static int incompleteState(byte[] bytes, int offsetDec, int state) {
        byte byte1 = bytes[offsetDec - 1];
        // state - offsetDec is the number of bytes after the lead byte at offsetDec - 1. For 0 to
        // 2 such bytes, it returns -1 when a check fails and otherwise packs the bytes at shifts
        // 0, 8 and 16; any other count raises AssertionError.
        switch(state - offsetDec) {
            case 0: return byte1 > (byte) -12 ? -1 : byte1;
            case 1: return byte1 > (byte) -12 || bytes[offsetDec] > (byte) -65 ? -1 :  byte1 ^ (bytes[offsetDec]<<8);
            case 2: return byte1 > (byte) -12 ||  bytes[offsetDec] > (byte) -65 || bytes[offsetDec + 1] > (byte) -65 ? -1 : byte1 ^ (bytes[offsetDec]<<8) ^ (bytes[offsetDec + 1 ]<<16);
        }
        throw new AssertionError();
    }
}
