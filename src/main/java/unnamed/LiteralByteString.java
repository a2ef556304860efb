/*
 * Holds a byte sequence backed directly by a whole array, with offset zero and size equal to the
 * array length. Reads, UTF-8 checks, hashing, decoding and writing all index the array from
 * getOffset() over size() bytes, so a subclass that overrides getOffset() shifts every one of them
 * at once.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzbn;

import java.nio.charset.Charset;

public class LiteralByteString extends ByteSequence {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public final boolean isValidUtf8() {
        int offset = this.getOffset();
        int endIndex = offset + this.size();
        // Checks the range from offset up to but not including offset plus size; with offset 0 and
        // 5 bytes it checks indices 0 to 4.
        return Utf8Util.isWellFormed(this.bytes, offset, endIndex);
    }

    @Override
    public final int partialHash(int h, int length) {
        int off = this.getOffset();
        Charset charset = ProtoInternal.DEFAULT_CHARSET;

        // Folds each signed byte into h as h * 31 + b; for bytes 1 and 2 starting from h = 0 this
        // gives 0 * 31 + 1 = 1, then 1 * 31 + 2 = 33.
        for(int i = off; i < off + length; ++i) {
            h = h * 31 + this.bytes[i];
        }

        return h;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ByteSequence)) {
            return false;
        } else if (this.size() != ((ByteSequence)other).size()) {
            return false;
        } else if (this.size() == 0) {
            return true;
        } else if (other instanceof LiteralByteString) {
            LiteralByteString otherAsLiteral = (LiteralByteString)other;
            int thisHash = this.hash;
            int thatHash = otherAsLiteral.hash;
            // Two nonzero cached hashes that differ prove the contents differ without touching the
            // bytes; a zero on either side skips this shortcut and the bytes are compared one by
            // one.
            if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
                return false;
            } else {
                int length = this.size();
                if (length > otherAsLiteral.size()) {
                    throw new IllegalArgumentException("Length too large: " + length + this.size());
                }
                if (length > otherAsLiteral.size()) {
                    throw new IllegalArgumentException("Ran off end of other: 0, " + length + ", " + otherAsLiteral.size());
                }
                int thisOffset = this.getOffset();
                int thatOffset = otherAsLiteral.getOffset();
                int currentOffset;
                int thatIdx;
                currentOffset = thisOffset;

                for(thatIdx = thatOffset; currentOffset < thisOffset + length; ++currentOffset) {
                    if (this.bytes[currentOffset] != otherAsLiteral.bytes[thatIdx]) {
                        return false;
                    }

                    ++thatIdx;
                }

                return true;
            }
        } else {
            // Other ByteSequence kinds decide equality themselves, with this instance passed as
            // the argument.
            return other.equals(this);
        }
    }

    @Override
    public final String decodeText(Charset charset) {
        return new String(this.bytes, this.getOffset(), this.size(), charset);
    }

    @Override
    public final void writeTo(SchedulerHelper output) throws zzbn.zzc {
        output.write(this.bytes, this.getOffset(), this.size());
    }
}
