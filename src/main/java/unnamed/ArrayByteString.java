/*
 * An immutable byte string backed by a whole byte array, starting at getOffset() (0 here) and
 * running for size() bytes. Hashing, equality, decoding and UTF-8 checks all read the window from
 * getOffset() for size() bytes, so a subclass that overrides both methods gets them over its own
 * window.
 */
package unnamed;

import java.nio.charset.Charset;

public class ArrayByteString extends ByteStringBase {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Calling getClass() on a null array throws NullPointerException, so a null array is
        // rejected before it is stored.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public final int partialHash(int hash, int length) {
        int offset = getOffset();
        Charset charset = ProtoInternal.DEFAULT_CHARSET;
        for (int index = offset; index < offset + length; index++) {
            // Folds each signed byte into the running hash as hash*31+byte; for example, starting
            // from 1 with bytes {2, 3}: 1*31+2 = 33, then 33*31+3 = 1026.
            hash = (hash * 31) + bytes[index];
        }
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteStringBase)) {
            return false;
        }
        if (size() != ((ByteStringBase) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        // A ByteStringBase that is not array-backed is asked to compare itself against this one,
        // so that implementation decides equality.
        if (!(obj instanceof ArrayByteString)) {
            return obj.equals(this);
        }
        ArrayByteString other = (ArrayByteString) obj;
        int hash = this.hash;
        int otherHash = other.hash;
        // A cached hash of 0 counts as not yet computed; only two nonzero hashes that differ prove
        // inequality without touching the bytes.
        if (hash != 0 && otherHash != 0 && hash != otherHash) {
            return false;
        }
        int length = size();
        if (length > other.size()) {
            int size = size();
            StringBuilder sb = new StringBuilder(40);
            sb.append("Length too large: ");
            sb.append(length);
            sb.append(size);
            throw new IllegalArgumentException(sb.toString());
        }
        if (length > other.size()) {
            throw new IllegalArgumentException(HashUtil.concat(59, "Ran off end of other: 0, ", length, ", ", other.size()));
        }
        // Compares byte by byte from each string's own offset over the shared length, returning
        // false at the first mismatch.
        int end = getOffset() + length;
        int index = getOffset();
        int otherIndex = other.getOffset();
        while (index < end) {
            if (this.bytes[index] != other.bytes[otherIndex]) {
                return false;
            }
            index++;
            otherIndex++;
        }
        return true;
    }

    @Override
    public final String toStringInternal(Charset charset) {
        return new String(this.bytes, getOffset(), size(), charset);
    }

    @Override
    public final boolean isValidUtf8() {
        int offset = getOffset();
        // The validator takes an absolute end index, offset plus size, rather than a length.
        return Utf8Validator.isValid(this.bytes, offset, size() + offset);
    }

    @Override
    public byte byteAt(int index) {
        // Reads the backing array at the given index directly, with no bounds check of its own.
        return this.bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
