/*
 * Builds static lookup tables indexed by character or byte code: hex digit characters and bytes,
 * hex digit values, per-byte flags for control characters and characters that need escaping, UTF-8
 * lead-byte sequence lengths, and tables of characters allowed in names. Everything is built once
 * in the static initializer, in dependency order: the UTF-8 table starts from a copy of the escape
 * flags and the lenient table copies the UTF-8 table's upper half, so moving a block earlier would
 * copy an unfilled array.
 */
package unnamed;

import java.util.Arrays;

public final class JsonCharTables {
    public static final int[] UTF8_SEQUENCE_LENGTHS;
    public static final byte[] HEX_DIGITS_BYTES;
    public static final int[] HEX_VALUES;
    public static final int[] NAME_CHARS;
    public static final int[] SAFE_NAME_CHARS;
    public static final int[] ESCAPE_LETTERS;
    public static final int[] LENIENT_FLAGS;
    public static final char[] HEX_DIGITS;
    public static final int[] STRING_ESCAPE_FLAGS;

    static {
        char[] hexChars = new char[16];
        hexChars[0] = '0';
        hexChars[1] = '1';
        hexChars[2] = '2';
        hexChars[3] = '3';
        hexChars[4] = '4';
        hexChars[5] = '5';
        hexChars[6] = '6';
        hexChars[7] = '7';
        hexChars[8] = '8';
        hexChars[9] = '9';
        hexChars[10] = 'A';
        hexChars[11] = 'B';
        hexChars[12] = 'C';
        hexChars[13] = 'D';
        hexChars[14] = 'E';
        hexChars[15] = 'F';
        HEX_DIGITS = hexChars;
        // Byte copies of the hex digits; every digit is ASCII, so the cast keeps its value, e.g.
        // 'A' becomes 65.
        int hexCount = hexChars.length;
        byte[] hexBytes = new byte[hexCount];
        for (int i = 0; i < hexCount; i++) {
            hexBytes[i] = (byte) HEX_DIGITS[i];
        }
        HEX_DIGITS_BYTES = hexBytes;
        int[] escapeFlags = new int[256];
        // Indices 0 to 31 get -1, the double quote and 92 get 1, and every other entry stays 0.
        for (int i = 0; i < 32; i++) escapeFlags[i] = -1;
        escapeFlags['\"'] = 1;
        escapeFlags[92] = 1;
        STRING_ESCAPE_FLAGS = escapeFlags;
        // Starts as a copy of the escape flags, so entries below 128 keep those values.
        int[] utf8Lengths = new int[STRING_ESCAPE_FLAGS.length];
        System.arraycopy(STRING_ESCAPE_FLAGS, 0, utf8Lengths, 0, utf8Lengths.length);
        for (int i = 128; i < 256; i++) {
            // Follows UTF-8 lead-byte patterns: 110xxxxx gives 2, 1110xxxx gives 3, 11110xxx gives
            // 4, anything else from 128 to 255 gives -1; for example 0xC3 (195) masked with 224 is
            // 192, so 2.
            utf8Lengths[i] = (i & 224) == 192 ? 2 : (i & 240) == 224 ? 3 : (i & 248) == 240 ? 4 : -1;
        }
        UTF8_SEQUENCE_LENGTHS = utf8Lengths;
        int[] nameChars = new int[256];
        // Every entry starts at -1; from 33 up, Java identifier characters and the five symbols
        // below are set to 0.
        Arrays.fill(nameChars, -1);
        for (int i = 33; i < 256; i++) {
            if (Character.isJavaIdentifierPart((char) i)) {
                nameChars[i] = 0;
            }
        }
        nameChars['@'] = 0;
        nameChars['#'] = 0;
        nameChars['*'] = 0;
        nameChars['-'] = 0;
        nameChars['+'] = 0;
        NAME_CHARS = nameChars;
        int[] safeNameChars = new int[256];
        // Starts as a full copy of NAME_CHARS.
        System.arraycopy(NAME_CHARS, 0, safeNameChars, 0, 256);
        Arrays.fill(safeNameChars, 128, 128, 0);
        SAFE_NAME_CHARS = safeNameChars;
        int[] lenientFlags = new int[256];
        // Only the upper half comes from the UTF-8 table; indices 0 to 31 become -1, four indices
        // are then set, and the rest of 32 to 127 stays 0.
        System.arraycopy(UTF8_SEQUENCE_LENGTHS, 128, lenientFlags, 128, 128);
        Arrays.fill(lenientFlags, 0, 32, -1);
        lenientFlags[9] = 0;
        lenientFlags[10] = 10;
        lenientFlags[13] = 13;
        lenientFlags[42] = 42;
        LENIENT_FLAGS = lenientFlags;
        int[] commentFlags = new int[256];
        System.arraycopy(UTF8_SEQUENCE_LENGTHS, 128, commentFlags, 128, 128);
        Arrays.fill(commentFlags, 0, 32, -1);
        commentFlags[32] = 1;
        commentFlags[9] = 1;
        commentFlags[10] = 10;
        commentFlags[13] = 13;
        commentFlags[47] = 47;
        commentFlags[35] = 35;
        int[] escapeLetters = new int[128];
        char c = 0;
        // Every index below the space character starts at -1 before the entries below overwrite
        // some of them; other indices up to 127 stay 0.
        while (c < ' ') {
            escapeLetters[c] = -1;
            c = (char) (c + 1);
        }
        escapeLetters[34] = 34;
        escapeLetters[92] = 92;
        escapeLetters[8] = 98;
        escapeLetters[9] = 116;
        escapeLetters[12] = 102;
        escapeLetters[10] = 110;
        escapeLetters[13] = 114;
        ESCAPE_LETTERS = escapeLetters;
        HEX_VALUES = new int[128];
        Arrays.fill(HEX_VALUES, -1);
        // Digits map to 0 to 9, and indices 97 to 102 and 65 to 70 (both cases of a to f) map to
        // 10 to 15; e.g. 'c' (99) is 97 + 2, so 12, while every other entry stays -1.
        for (int i = 0; i < 10; i++) HEX_VALUES[i + 48] = i;
        for (int i = 0; i < 6; i++) {
            int[] hexValues = HEX_VALUES;
            hexValues[i + 97] = i + 10;
            hexValues[i + 65] = i + 10;
        }
    }
}
