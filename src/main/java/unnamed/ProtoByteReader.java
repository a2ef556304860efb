/*
 * Decodes protocol buffer wire format from an in-memory byte array: tags, varints, fixed-width
 * little-endian numbers, length-prefixed strings and bytes, and skipping of unknown fields by wire
 * type. bufferPos is the read cursor and bufferEnd the current readable end. pushLimit and
 * popLimit narrow and restore bufferEnd around nested messages, keeping the hidden tail in
 * bufferSizeAfterLimit. Reads check against bufferEnd and throw zzhq failures when data runs out,
 * a length is negative or a varint is too long. Checked exceptions leave through sneakyThrow
 * without being declared. Callers loop on readTag until it returns 0 and pair each pushLimit with
 * popLimit of the value it returned.
 */
package unnamed;

import com.google.android.gms.internal.firebase_remote_config.zzhp;
import com.google.android.gms.internal.firebase_remote_config.zzhq;

import java.util.Arrays;

public final class ProtoByteReader extends ProtoInput {
    /**
     * Exclusive end of the bytes that may be read; while a limit is active it is lowered to that
     * limit.
     */
    public int bufferEnd;
    public int bufferPos;
    public final int bufferStart;
    public final byte[] buffer;
    /**
     * Active limit as a byte count from bufferStart; Integer.MAX_VALUE means no limit.
     */
    public int currentLimit;
    /**
     * Tag most recently returned by readTag, or 0 once input ended; checkLastTagWas compares
     * against it.
     */
    public int lastTag;
    /**
     * Bytes between the active limit and the real end; they are added back to bufferEnd before any
     * new limit is applied.
     */
    public int bufferSizeAfterLimit;

    /**
     * length is the count of readable bytes from index 0; bytes of the array beyond it are never
     * read.
     */
    public ProtoByteReader(byte[] buffer, int length) {
        this.currentLimit = Integer.MAX_VALUE;
        this.buffer = buffer;
        this.bufferEnd = length;
        this.bufferPos = 0;
        this.bufferStart = 0;
    }

    @Override
    public final void checkLastTagWas(int i) throws zzhq {
        if (this.lastTag != i) {
            throw new zzhq("Protocol message end-group tag did not match expected tag.");
        }
    }

    @Override
    public final int getTotalBytesRead() {
        // bufferStart is always 0 for this reader, so this equals the cursor position.
        return this.bufferPos - this.bufferStart;
    }

    @Override
    public final boolean isAtEnd() {
        return this.bufferPos == this.bufferEnd;
    }

    /**
     * The new limit is bytes read so far plus i and may not pass the current limit. Example: after
     * 5 bytes of a 20-byte buffer, pushLimit(8) sets currentLimit 13, bufferSizeAfterLimit 7,
     * bufferEnd 13, and returns the old limit MAX_VALUE. A negative i throws one failure and a
     * limit past the current one throws another.
     */
    @Override
    public final int pushLimit(int i) {
        try {
            if (i >= 0) {
                int totalBytesRead = this.bufferPos - this.bufferStart;
                int newLimit = totalBytesRead + i;
                int oldLimit = this.currentLimit;
                if (newLimit <= oldLimit) {
                    this.currentLimit = newLimit;
                    // Restoring the hidden tail first makes the new end come from the full buffer
                    // end, not from an end already cut by an outer limit.
                    this.bufferEnd += this.bufferSizeAfterLimit;
                    int end = this.bufferEnd;
                    int available = end - this.bufferStart;
                    if (available > newLimit) {
                        this.bufferSizeAfterLimit = available - newLimit;
                        this.bufferEnd = end - this.bufferSizeAfterLimit;
                    } else {
                        this.bufferSizeAfterLimit = 0;
                    }
                    return oldLimit;
                }
                throw zzhq.a();
            }
            throw zzhq.b();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Restores a limit returned by pushLimit, repeating the same computation, so bufferEnd widens
     * back to the outer limit or to the full length.
     */
    @Override
    public final void popLimit(int i) {
        this.currentLimit = i;
        this.bufferEnd += this.bufferSizeAfterLimit;
        int end = this.bufferEnd;
        int available = end - this.bufferStart;
        if (available > i) {
            this.bufferSizeAfterLimit = available - i;
            this.bufferEnd = end - this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    public final void skipRawBytes(int i) throws zzhq {
        // A negative count and a count larger than the remaining bytes throw different failures;
        // on either, the cursor does not move.
        if (i < 0 || i > this.bufferEnd - this.bufferPos) {
            if (i < 0) {
                throw zzhq.b();
            }
            throw zzhq.a();
        }
        this.bufferPos += i;
    }

    @Override
    public final double readDouble() {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public final float readFloat() {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override
    public final long readUInt64() {
        return readRawVarint64();
    }

    @Override
    public final long readInt64() {
        return readRawVarint64();
    }

    @Override
    public final int readInt32() {
        return readRawVarint32();
    }

    @Override
    public final long readFixed64() {
        return readRawLittleEndian64();
    }

    @Override
    public final int readFixed32() {
        return readRawLittleEndian32();
    }

    @Override
    public final boolean readBool() {
        // Any nonzero varint, of any length up to ten bytes, reads as true.
        return readRawVarint64() != 0;
    }

    @Override
    public final String readString() {
        try {
            // The length prefix is a varint; zero yields an empty string without touching the
            // buffer, and lengths past bufferEnd or below zero throw.
            int size = readRawVarint32();
            if (size > 0) {
                if (size <= this.bufferEnd - this.bufferPos) {
                    String str = new String(this.buffer, this.bufferPos, size, ProtoConstants.UTF_8);
                    this.bufferPos += size;
                    return str;
                }
            }
            if (size == 0) {
                return "";
            }
            if (size >= 0) {
                throw zzhq.a();
            }
            throw zzhq.b();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String readStringRequireUtf8() {
        try {
            int size = readRawVarint32();
            if (size > 0) {
                if (size <= this.bufferEnd - this.bufferPos) {
                    // Unlike readString, decoding goes through Utf8Util's processor rather than
                    // the plain UTF_8 charset constructor.
                    String str = Utf8Util.processor.decodeUtf8(this.buffer, this.bufferPos, size);
                    this.bufferPos += size;
                    return str;
                }
            }
            if (size == 0) {
                return "";
            }
            if (size <= 0) {
                throw zzhq.b();
            }
            throw zzhq.a();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final WrappedBytes readBytes() {
        try {
            // Zero length returns Bytes.EMPTY; a length within range is copied out, so the result
            // does not share the reader's array.
            int size = readRawVarint32();
            byte[] buffer = this.buffer;
            if (size > 0) {
                int end = this.bufferEnd;
                int pos = this.bufferPos;
                if (size <= end - pos) {
                    WrappedBytes bytes = Bytes.copyOf(buffer, pos, size);
                    this.bufferPos += size;
                    return bytes;
                }
            }
            if (size == 0) {
                return Bytes.EMPTY;
            }
            byte[] copy;
            if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
                int pos = this.bufferPos;
                copy = Arrays.copyOfRange(buffer, pos, this.bufferPos = size + pos);
            } else {
                if (size > 0) {
                    throw zzhq.a();
                }
                if (size != 0) {
                    throw zzhq.b();
                }
                copy = ProtoConstants.EMPTY_BYTE_ARRAY;
            }
            WrappedBytes empty = Bytes.EMPTY;
            return new WrappedBytes(copy);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int readUInt32() {
        return readRawVarint32();
    }

    @Override
    public final int readEnumValue() {
        return readRawVarint32();
    }

    @Override
    public final int readSFixed32() {
        return readRawLittleEndian32();
    }

    @Override
    public final long readSFixed64() {
        return readRawLittleEndian64();
    }

    @Override
    public final int readSInt32() {
        return ProtoInput.decodeZigZag32(readRawVarint32());
    }

    @Override
    public final long readSInt64() {
        return ProtoInput.decodeZigZag64(readRawVarint64());
    }

    @Override
    public final boolean skipField(int i) throws zzhq {
        int pos;
        // The low three bits of a tag are the wire type, and each type consumes its own payload: 0
        // a varint, 1 eight bytes, 2 a length-prefixed block, 3 a group, 5 four bytes. Type 4
        // returns false so an enclosing group loop stops. Types 6 and 7 throw.
        switch (i & 7) {
            case 0:
                // With at least 10 bytes left, the bounds check per byte is skipped; a varint
                // whose tenth byte still has its high bit set is malformed.
                if (this.bufferEnd - this.bufferPos >= 10) {
                    for (int count = 0; count < 10; count++) {
                        if (this.buffer[this.bufferPos++] >= 0) {
                            return true;
                        }
                    }
                    throw zzhq.c();
                }
                for (int count = 0; count < 10; count++) {
                    pos = this.bufferPos;
                    if (pos != this.bufferEnd) {
                        this.bufferPos = pos + 1;
                        if (this.buffer[pos] >= (byte) 0) {
                            return true;
                        }
                    } else {
                        throw zzhq.a();
                    }
                }
                throw zzhq.c();
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                // The nested fields of a group are skipped until an end-group tag makes skipField
                // return false, or input ends with tag 0.
                int tag;
                do {
                    tag = readTag();
                    if (tag == 0) {
                        break;
                    }
                } while (skipField(tag));
                // The closing tag must carry the same field number with wire type 4: start tag 11
                // (field 1, type 3) expects 12.
                checkLastTagWas(((i >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                int classInit = zzhq.a;
                throw new zzhp();
        }
    }

    @Override
    public final int readTag() {
        try {
            // At end of input lastTag becomes 0 and 0 is returned, which callers treat as the end
            // of the message.
            if (isAtEnd()) {
                this.lastTag = 0;
                return 0;
            }
            this.lastTag = readRawVarint32();
            int i = this.lastTag;
            // A tag with field number 0 is invalid and throws instead of being returned.
            if (i >>> 3 != 0) {
                return i;
            }
            throw zzhq.d();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Byte at the cursor is least significant: bytes 01 00 00 00 00 00 00 00 read as 1; fewer than
     * 8 bytes left throws.
     */
    public final long readRawLittleEndian64() {
        try {
            int i = this.bufferPos;
            if (this.bufferEnd - i >= 8) {
                this.bufferPos = i + 8;
                byte[] buffer = this.buffer;
                return (buffer[i] & 0xffL) | ((buffer[i + 1] & 0xffL) << 8) | ((buffer[i + 2] & 0xffL) << 16)
                        | ((buffer[i + 3] & 0xffL) << 24) | ((buffer[i + 4] & 0xffL) << 32)
                        | ((buffer[i + 5] & 0xffL) << 40) | ((buffer[i + 6] & 0xffL) << 48)
                        | ((buffer[i + 7] & 0xffL) << 56);
            }
            throw zzhq.a();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final int readRawLittleEndian32() {
        try {
            int i = this.bufferPos;
            if (this.bufferEnd - i >= 4) {
                this.bufferPos = i + 4;
                byte[] buffer = this.buffer;
                return (buffer[i] & 255) | ((buffer[i + 1] & 255) << 8) | ((buffer[i + 2] & 255) << 16) | ((buffer[i + 3] & 255) << 24);
            }
            throw zzhq.a();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A single byte below 0x80 is returned as is. Longer values take the unrolled path only when
     * at least nine more bytes remain, so no per-byte bounds check is needed; otherwise the slow
     * path reads byte by byte. The sign of the running value after each XOR shows whether another
     * byte follows.
     */
    public final long readRawVarint64() {
        int pos = this.bufferPos;
        int end = this.bufferEnd;
        if (end != pos) {
            byte[] buffer = this.buffer;
            int tempPos = pos + 1;
            byte b = buffer[pos];
            if (b >= 0) {
                this.bufferPos = tempPos;
                return b;
            }
            if (end - tempPos >= 9) {
                long x;
                int y = b ^ buffer[tempPos++] << 7;
                if (y < 0) {
                    x = y ^ 0xffffff80;
                } else if ((y ^= buffer[tempPos++] << 14) >= 0) {
                    x = y ^ 0x3f80;
                } else if ((y ^= buffer[tempPos++] << 21) < 0) {
                    x = y ^ 0xffe03f80;
                } else if ((x = (long) y ^ (long) buffer[tempPos++] << 28) >= 0L) {
                    x ^= 0xfe03f80L;
                } else if ((x ^= (long) buffer[tempPos++] << 35) < 0L) {
                    x ^= -34093383808L;
                } else if ((x ^= (long) buffer[tempPos++] << 42) >= 0L) {
                    x ^= 0x3f80fe03f80L;
                } else if ((x ^= (long) buffer[tempPos++] << 49) < 0L) {
                    x ^= -558586000294016L;
                } else {
                    x ^= (long) buffer[tempPos++] << 56 ^ 0xfe03f80fe03f80L;
                    // A tenth byte that still has its continuation bit set falls back to the slow path.
                    if (x < 0L && buffer[tempPos++] < 0L) {
                        return readRawVarint64Slow();
                    }
                }
                this.bufferPos = tempPos;
                return x;
            }
        }
        return readRawVarint64Slow();
    }

    /**
     * Takes seven bits per byte, low group first: bytes AC 02 give 0x2C | (0x02 << 7) = 44 + 256 =
     * 300, and reading stops at 02 because its high bit is clear.
     */
    public final long readRawVarint64Slow() {
        try {
            long result = 0;
            // Shifts 0 to 63 in steps of 7 allow ten bytes; an eleventh continuation throws a
            // malformed-varint failure.
            for (int shift = 0; shift < 64; shift += 7) {
                int i = this.bufferPos;
                if (i != this.bufferEnd) {
                    this.bufferPos = i + 1;
                    byte b = this.buffer[i];
                    result |= ((long) (b & 127)) << shift;
                    if ((b & 128) == 0) {
                        return result;
                    }
                } else {
                    throw zzhq.a();
                }
            }
            throw zzhq.c();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same decoding as readRawVarint64 but keeps 32 bits, while still consuming up to ten bytes,
     * such as a negative int32 written at full 64-bit length.
     */
    public final int readRawVarint32() {
        int pos = this.bufferPos;
        int end = this.bufferEnd;
        if (end != pos) {
            byte[] buffer = this.buffer;
            int tempPos = pos + 1;
            byte b = buffer[pos];
            if (b >= 0) {
                this.bufferPos = tempPos;
                return b;
            }
            if (end - tempPos >= 9) {
                int x = b ^ buffer[tempPos++] << 7;
                if (x < 0) {
                    x ^= 0xffffff80;
                } else if ((x ^= buffer[tempPos++] << 14) >= 0) {
                    x ^= 0x3f80;
                } else if ((x ^= buffer[tempPos++] << 21) < 0) {
                    x ^= 0xffe03f80;
                } else {
                    byte last = buffer[tempPos++];
                    x ^= last << 28 ^ 0xfe03f80;
                    // Upper bytes of an over-long varint are skipped; a tenth continuation byte falls back to the slow path.
                    if (last < 0
                            && buffer[tempPos++] < 0
                            && buffer[tempPos++] < 0
                            && buffer[tempPos++] < 0
                            && buffer[tempPos++] < 0
                            && buffer[tempPos++] < 0) {
                        return (int) readRawVarint64Slow();
                    }
                }
                this.bufferPos = tempPos;
                return x;
            }
        }
        // The cast keeps only the low 32 bits of the decoded value.
        return (int) readRawVarint64Slow();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through methods that
        // do not declare it. It never returns; the RuntimeException return type only lets callers
        // write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
