/*
 * Encodes Java strings to UTF-8 bytes, measures their encoded length and validates UTF-8 byte
 * ranges, working on signed bytes throughout. encodeUtf8 and encodedLength count bytes by the same
 * rules, so encodedLength gives the room encodeUtf8 needs. Both reject unpaired surrogates with
 * MalformedSurrogateException. isValidUtf8 relies on partialCodePoint to judge a multi-byte
 * sequence that limit cuts off.
 */
package unnamed;

public final class Utf8 {
    public static final int DEFAULT_MODE;
    static {
        DEFAULT_MODE = 0;
        if (PlatformFlags.unsafeAvailable && PlatformFlags.arrayAccessible) {
            int unset = MemoryConstants.UNSET;
        }
    }

    /**
     * Packs the lead byte at index-1 and the 0 to 2 bytes left before limit into one int. It
     * returns -1 when the lead is above -12 (0xF4) or a trailing byte is not a continuation byte,
     * which as a signed byte is at most -65 (0x80 to 0xBF). Any other result is nonzero, because
     * the lead byte's low 8 bits survive the XOR.
     */
    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        int size = limit - index;
        byte first = bytes[index - 1];
        byte byte1;
        byte byte2;
        switch (size) {
            case 0:
                if (first <= -12) {
                    return first;
                }

                return -1;
            case 1:
                byte1 = bytes[index];
                if (first <= -12 && byte1 <= -65) {
                    return byte1 << 8 ^ first;
                }

                return -1;
            case 2:
                byte1 = bytes[index];
                byte2 = bytes[index + 1];
                if (first <= -12 && byte1 <= -65 && byte2 <= -65) {
                    return byte2 << 16 ^ (byte1 << 8 ^ first);
                }

                return -1;
            default:
                throw new AssertionError();
        }
    }

    public static int encodeUtf8(String in, byte[] out, int offset, int length) {
        int inLength = in.length();
        int index = 0;
        int limit;

        // ASCII fast path
        while (true) {
            // limit is the exclusive end of the writable range in out.
            limit = offset + length;
            if (index >= inLength) {
                break;
            }
            int position = index + offset;
            if (position >= limit) {
                break;
            }
            char c = in.charAt(index);
            // The fast path stops at the first char that needs more than one byte, or as soon as
            // out is full.
            if (c >= 128) {
                break;
            }

            out[position] = (byte) c;
            index++;
        }

        int position;
        // If every char was ASCII, the result is offset plus the string length.
        if (index == inLength) {
            position = offset + inLength;
        } else {
            position = offset + index;

            for (; index < inLength; index++) {
                char c = in.charAt(index);
                if (c < 128 && position < limit) {
                    out[position] = (byte) c;
                    position++;
                } else if (c < 2048 && position <= limit - 2) {
                    int next = position + 1;
                    // After the byte cast, 960 leaves the lead prefix 110. For é (233), 233>>>6 is
                    // 3, giving 0xC3, and 233&63 is 41, giving 0xA9.
                    out[position] = (byte) (c >>> 6 | 960);
                    out[next] = (byte) (c & 63 | 128);
                    position = next + 1;
                } else {
                    // Entered for any surrogate char, or when fewer than three bytes of room
                    // remain even for a plain char.
                    if (c >= '\ud800' && c <= '\udfff' || position > limit - 3) {
                        if (position <= limit - 4) {
                            int nextIndex = index + 1;
                            if (nextIndex != in.length()) {
                                char low = in.charAt(nextIndex);
                                // A high and low pair becomes four bytes built from the code
                                // point; U+1F600 comes out as F0 9F 98 80.
                                if (Character.isSurrogatePair(c, low)) {
                                    int second = position + 1;
                                    int third = second + 1;
                                    int fourth = third + 1;
                                    int codePoint = Character.toCodePoint(c, low);
                                    out[position] = (byte) (codePoint >>> 18 | 240);
                                    out[second] = (byte) (codePoint >>> 12 & 63 | 128);
                                    out[third] = (byte) (codePoint >>> 6 & 63 | 128);
                                    position = fourth + 1;
                                    out[fourth] = (byte) (codePoint & 63 | 128);
                                    // Skips the low surrogate, which was consumed together with
                                    // the high one.
                                    index = nextIndex;
                                    continue;
                                }
                                index = nextIndex;
                            }
                            throw new MalformedSurrogateException(--index, inLength);
                        }
                        // When room ran out on a surrogate, a malformed pair is reported ahead of
                        // the bounds error.
                        if (c >= '\ud800' && c <= '\udfff') {
                            int nextIndex = index + 1;
                            if (nextIndex == in.length() || !Character.isSurrogatePair(c, in.charAt(nextIndex))) {
                                throw new MalformedSurrogateException(index, inLength);
                            }
                        }
                        // Running out of room for a well-formed char ends here, naming the char
                        // and the output position.
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
                    }
                    int second = position + 1;
                    int third = second + 1;
                    // After the byte cast, 480 leaves the lead prefix 1110; € (U+20AC) gives E2 82
                    // AC.
                    out[position] = (byte) (c >>> 12 | 480);
                    out[second] = (byte) (c >>> 6 & 63 | 128);
                    out[third] = (byte) (c & 63 | 128);
                    position = third + 1;
                }
            }
        }
        // The result is one past the last byte written, so the byte count is the result minus
        // offset.
        return position;
    }

    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int extra = 0;
        int index;
        // Leading ASCII chars need one byte each, which utf16Length already counts.
        for (index = 0; index < utf16Length && sequence.charAt(index) < 128; index++) {
        }

        int utf8Length = utf16Length;
        while (index < utf16Length) {
            char c = sequence.charAt(index);
            if (c < 2048) {
                // Parsed as (127 - c) >>> 31, this is 1 when c is above 127 and 0 otherwise,
                // adding the second byte of a two-byte char.
                utf8Length += 127 - c >>> 31;
                index++;
                continue;
            }
            int length = sequence.length();
            // From the first char of 2048 or more, the rest of the string is counted here. A
            // three-byte char adds 2 over its base count. A surrogate pair also adds 2 while
            // skipping its low half, so its two UTF-16 units make 4 bytes. For example, "aé€" has
            // utf16Length 3, é adds 1 and € adds 2, giving 6.
            for (; index < length; index++) {
                char current = sequence.charAt(index);
                if (current < 2048) {
                    extra += 127 - current >>> 31;
                } else {
                    extra += 2;
                    if (current >= '\ud800' && current <= '\udfff') {
                        // codePointAt returns an unpaired surrogate itself, which is below 65536
                        // and so rejected.
                        if (Character.codePointAt(sequence, index) < 65536) {
                            throw new MalformedSurrogateException(index, length);
                        }
                        index++;
                    }
                }
            }
            utf8Length += extra;
            break;
        }

        // the sum overflowed
        if (utf8Length < utf16Length) {
            // The int sum went negative when it overflowed; adding 2^32 recovers the true count
            // for the message.
            String message = "UTF-8 length does not fit in int: " + (utf8Length + 4294967296L);
            throw new IllegalArgumentException(message);
        }
        return utf8Length;
    }

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skips leading ASCII bytes, which are non-negative as signed bytes.
        for (; index < limit && bytes[index] >= 0; index++) {
        }

        while (index < limit) {
            int next = index + 1;
            int byte1 = bytes[index];
            if (byte1 >= 0) {
                index = next;
                continue;
            }

            int state;
            if (byte1 < -32) {
                if (next >= limit) {
                    // incomplete two-byte sequence
                    return false;
                }
                // At or above -62 (0xC2) is required, which rejects stray continuation bytes and
                // the overlong leads 0xC0 and 0xC1.
                if (byte1 >= -62) {
                    index = next + 1;
                    if (bytes[next] > -65) {
                        return false;
                    }
                    continue;
                }
                return false;
            } else if (byte1 < -16) {
                if (next < limit - 1) {
                    int third = next + 1;
                    byte byte2 = bytes[next];
                    // For the three-byte form, after lead -32 (0xE0) the second byte must be at
                    // least -96 (0xA0), which rules out overlong forms. After lead -19 (0xED) it
                    // must be below -96, which excludes surrogates.
                    if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                        index = third + 1;
                        if (bytes[third] > -65) {
                            return false;
                        }
                        continue;
                    }
                    return false;
                }
                // With fewer than two bytes left, the cut-off sequence goes to partialCodePoint.
                state = partialCodePoint(bytes, next, limit);
            } else {
                if (next < limit - 2) {
                    int third = next + 1;
                    int byte2 = bytes[next];
                    if (byte2 <= -65) {
                        byte2 += 112;
                        // Tests the four-byte range in one step. Adding 112 makes second bytes
                        // from 0x90 up non-negative, and the lead's low nibble moves to the top
                        // bits. The result shifted by 30 is zero only for F0 with a second byte of
                        // at least 0x90, for F1 to F3 with any continuation byte, and for F4 with
                        // one of at most 0x8F. This rejects overlong forms and values past
                        // U+10FFFF.
                        if (byte2 + (byte1 << 28) >> 30 == 0) {
                            int fourth = third + 1;
                            if (bytes[third] <= -65) {
                                index = fourth + 1;
                                if (bytes[fourth] <= -65) {
                                    continue;
                                }
                            }
                            return false;
                        }
                    }
                    return false;
                }
                state = partialCodePoint(bytes, next, limit);
            }
            // partialCodePoint never returns 0, so a sequence cut off by limit makes the method
            // return false.
            return state == 0;
        }
        return true;
    }
}
