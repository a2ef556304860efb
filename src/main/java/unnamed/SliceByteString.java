/*
 * A byte string that views length bytes of a shared array starting at offset. Checked reads,
 * unchecked reads and getOffsetIntoBytes all shift indexes by that offset.
 */
package unnamed;

public final class SliceByteString extends LiteralBytes {
    public final int length;
    public final int offset;

    public SliceByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        // checkRange validates offset through offset+length against the array length before any
        // field is set.
        ImmutableByteString.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // A single sign test covers both bounds, because the OR is negative when index is negative
        // or index >= length; for example, length 4 and index 4 give (4-5)|4 = -1. The branch
        // below then picks which message to throw.
        if (((length - (index + 1)) | index) < 0) {
            if (index < 0) {
                StringBuilder sb = new StringBuilder(22);
                sb.append("Index < 0: ");
                sb.append(index);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            throw new ArrayIndexOutOfBoundsException(HashUtil.concat(40, "Index > length: ", index, ", ", length));
        }
        return this.bytes[this.offset + index];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final byte internalByteAt(int index) {
        // Performs no range check, so the caller must pass an index in 0..length-1.
        return this.bytes[this.offset + index];
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.offset;
    }
}
