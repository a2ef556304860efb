/*
 * A message with five repeated fields that it sizes, writes, copies and compares. Keys, values,
 * ints, longs and longValues use field numbers 1 to 5, each written one element per tag, with
 * extensions handled by the base class. computeSerializedSize and writeTo must agree byte for
 * byte: both skip null strings, and both encode negative ints as 10-byte varints. clone copies
 * every non-empty array, and equals and hashCode treat a null array the same as an empty one, so
 * the two stay consistent.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzft;

import java.util.Arrays;

public final class ArrayFieldsMessage extends ExtendableMessage implements Cloneable {
    /**
     * Field numbers follow declaration order: keys is 1, values 2, ints 3, longs 4 and longValues
     * 5. writeTo and computeSerializedSize both use this mapping.
     */
    public String[] keys;
    public String[] values;
    public int[] ints;
    public long[] longs;
    public long[] longValues;

    public ArrayFieldsMessage() {
        // keys and values can share one empty array because a zero-length array has no elements
        // that could be changed.
        String[] strArr = Initializer.EMPTY_STRING_ARRAY;
        this.keys = strArr;
        this.values = strArr;
        this.ints = Initializer.EMPTY_INT_ARRAY;
        this.longs = Initializer.EMPTY_LONG_ARRAY;
        this.longValues = Initializer.EMPTY_LONG_ARRAY;
        this.extensions = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // The base size covers the extensions, and each non-empty repeated field adds its own cost
        // on top. Null or empty arrays add nothing.
        int computeSerializedSize = super.computeSerializedSize();
        int i = 0;
        int i2 = 0;
        String[] strArr = this.keys;
        if (strArr != null && strArr.length > 0) {
            int i3 = 0;
            int i4 = 0;
            // Null entries add neither bytes nor a tag, which matches writeTo skipping them.
            for (int i5 = 0; i5 < this.keys.length; i5++) {
                String str = this.keys[i5];
                if (str != null) {
                    i4++;
                    int length = CodedOutput.encodedLength(str);
                    // Each string costs a varint length prefix plus its encoded bytes. A string
                    // that encodes to 3 bytes costs 1 + 3 = 4.
                    i3 += CodedOutput.varint32Size(length) + length;
                }
            }
            // One tag byte is added per non-null entry, since field numbers up to 5 fit in a
            // single tag byte. For keys {"abc", null}, this adds 4 + 1 = 5.
            computeSerializedSize = computeSerializedSize + i3 + (i4 * 1);
        }
        String[] strArr2 = this.values;
        if (strArr2 != null && strArr2.length > 0) {
            int i6 = 0;
            int i7 = 0;
            for (int i8 = 0; i8 < this.values.length; i8++) {
                String str2 = this.values[i8];
                if (str2 != null) {
                    i7++;
                    int length2 = CodedOutput.encodedLength(str2);
                    i6 += CodedOutput.varint32Size(length2) + length2;
                }
            }
            computeSerializedSize = computeSerializedSize + i6 + (i7 * 1);
        }
        int[] iArr = this.ints;
        if (iArr != null && iArr.length > 0) {
            int i9 = 0;
            int i10 = 0;
            int[] iArr2;
            while (true) {
                iArr2 = this.ints;
                if (i9 >= iArr2.length) {
                    break;
                }
                int i11 = iArr2[i9];
                // negative int32 values are always written as 10-byte varints
                i10 += i11 >= 0 ? CodedOutput.varint32Size(i11) : 10;
                i9++;
            }
            // Primitive arrays have no nulls, so every element gets a tag byte. For ints {5, -1},
            // the cost is 1 + 10 values plus 2 tags = 13.
            computeSerializedSize = computeSerializedSize + i10 + (iArr2.length * 1);
        }
        long[] jArr = this.longs;
        if (jArr != null && jArr.length > 0) {
            int i12 = 0;
            int i13 = 0;
            long[] jArr2;
            while (true) {
                jArr2 = this.longs;
                if (i12 >= jArr2.length) {
                    break;
                }
                // Longs are sized as unsigned 64-bit varints, so any negative long takes the full
                // 10 bytes.
                i13 += CodedOutput.varint64Size(jArr2[i12]);
                i12++;
            }
            computeSerializedSize = computeSerializedSize + i13 + (jArr2.length * 1);
        }
        long[] jArr3 = this.longValues;
        // An empty longValues ends the method early. Otherwise the loop below uses i and i2 from
        // the top of the method, which are still zero at this point.
        if (jArr3 == null || jArr3.length <= 0) {
            return computeSerializedSize;
        }
        while (true) {
            long[] jArr4 = this.longValues;
            if (i2 >= jArr4.length) {
                return computeSerializedSize + i + (jArr4.length * 1);
            }
            i += CodedOutput.varint64Size(jArr4[i2]);
            i2++;
        }
    }

    @Override
    public final ProtoWriter copyInstance() {
        // Gives the same deep copy as clone().
        return (ArrayFieldsMessage) clone();
    }

    @Override
    public final void writeTo(CodedOutput output) throws zzft {
        // Fields are written in ascending field-number order, with the extensions after them. Null
        // strings are skipped, as in the size computation.
        String[] strArr = this.keys;
        if (strArr != null && strArr.length > 0) {
            int i = 0;
            while (true) {
                String[] strArr2 = this.keys;
                if (i >= strArr2.length) {
                    break;
                }
                String str = strArr2[i];
                if (str != null) {
                    output.writeString(1, str);
                }
                i++;
            }
        }
        String[] strArr3 = this.values;
        if (strArr3 != null && strArr3.length > 0) {
            int i2 = 0;
            while (true) {
                String[] strArr4 = this.values;
                if (i2 >= strArr4.length) {
                    break;
                }
                String str2 = strArr4[i2];
                if (str2 != null) {
                    output.writeString(2, str2);
                }
                i2++;
            }
        }
        int[] iArr = this.ints;
        if (iArr != null && iArr.length > 0) {
            for (int i3 = 0; i3 < this.ints.length; i3++) {
                // Every int element is written as its own varint-typed tag followed by the value.
                // No packed form is used.
                output.writeTag(3, 0);
                int i4 = this.ints[i3];
                // Non-negative values use the short 32-bit varint. Negative values are
                // sign-extended to 64 bits and so take 10 bytes, which is what
                // computeSerializedSize counts for them.
                if (i4 >= 0) {
                    output.writeRawVarint32(i4);
                } else {
                    output.writeRawVarint64(i4);
                }
            }
        }
        long[] jArr = this.longs;
        if (jArr != null && jArr.length > 0) {
            for (int i5 = 0; i5 < this.longs.length; i5++) {
                output.writeTag(4, 0);
                output.writeRawVarint64(this.longs[i5]);
            }
        }
        long[] jArr2 = this.longValues;
        if (jArr2 != null && jArr2.length > 0) {
            for (int i6 = 0; i6 < this.longValues.length; i6++) {
                output.writeTag(5, 0);
                output.writeRawVarint64(this.longValues[i6]);
            }
        }
        super.writeTo(output);
    }

    @Override
    public final Object clone() {
        ArrayFieldsMessage arrayFieldsMessage;
        try {
            // The base copy comes first. Each non-empty array is then replaced with its own copy,
            // so the clone and the original do not share array storage. Empty or null arrays stay
            // as they are.
            arrayFieldsMessage = (ArrayFieldsMessage) super.copyExtensions();
        } catch (CloneNotSupportedException e) {
            // The checked exception is turned into an error, so clone need not declare it.
            throw new AssertionError(e);
        }
        String[] strArr = this.keys;
        if (strArr != null && strArr.length > 0) {
            arrayFieldsMessage.keys = (String[]) strArr.clone();
        }
        String[] strArr2 = this.values;
        if (strArr2 != null && strArr2.length > 0) {
            arrayFieldsMessage.values = (String[]) strArr2.clone();
        }
        int[] iArr = this.ints;
        if (iArr != null && iArr.length > 0) {
            arrayFieldsMessage.ints = (int[]) iArr.clone();
        }
        long[] jArr = this.longs;
        if (jArr != null && jArr.length > 0) {
            arrayFieldsMessage.longs = (long[]) jArr.clone();
        }
        long[] jArr2 = this.longValues;
        if (jArr2 != null && jArr2.length > 0) {
            arrayFieldsMessage.longValues = (long[]) jArr2.clone();
        }
        return arrayFieldsMessage;
    }

    @Override
    public final int hashCode() {
        int intsHash;
        int longsHash;
        // The hash is seeded from the class name and built with the usual 31-multiplier chain, in
        // field order. Null and empty arrays both add 0, which matches equals.
        int hashCode = (((ArrayFieldsMessage.class.getName().hashCode() + 527) * 31 + NanoArrays.arrayHashCode(this.keys)) * 31 + NanoArrays.arrayHashCode(this.values)) * 31;
        int[] iArr = this.ints;
        int i = 0;
        if (iArr != null && iArr.length != 0) {
            intsHash = Arrays.hashCode(iArr);
        } else {
            intsHash = 0;
        }
        int i2 = (hashCode + intsHash) * 31;
        long[] jArr = this.longs;
        if (jArr != null && jArr.length != 0) {
            longsHash = Arrays.hashCode(jArr);
        } else {
            longsHash = 0;
        }
        int i3 = (i2 + longsHash) * 31;
        long[] jArr2 = this.longValues;
        if (jArr2 != null && jArr2.length != 0) {
            i = Arrays.hashCode(jArr2);
        }
        int i4 = (i3 + i) * 31;
        ExtensionFields extensions = this.extensions;
        // Empty extensions add nothing to the hash, just as equals treats null and empty
        // extensions as the same.
        if (extensions == null || extensions.isEmpty()) {
            return i4;
        }
        return this.extensions.hashCode() + i4;
    }

    @Override
    public final ExtendableMessage copyExtensions() {
        // Returns a full deep copy of the message, the same as clone.
        return (ArrayFieldsMessage) clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ArrayFieldsMessage)) {
            return false;
        }
        ArrayFieldsMessage other = (ArrayFieldsMessage) obj;
        if (!NanoArrays.arraysEqual(this.keys, other.keys)) {
            return false;
        }
        if (!NanoArrays.arraysEqual(this.values, other.values)) {
            return false;
        }
        // a null array and an empty array count as equal
        int[] iArr = this.ints;
        int[] iArr2 = other.ints;
        // If this array is non-empty, its contents must equal the other's. Otherwise the two
        // differ only when the other array is non-empty, so ints null on one side and {} on the
        // other compare equal.
        if (iArr != null && iArr.length != 0 ? !Arrays.equals(iArr, iArr2) : iArr2 != null && iArr2.length != 0) {
            return false;
        }
        long[] jArr = this.longs;
        long[] jArr2 = other.longs;
        if (jArr != null && jArr.length != 0 ? !Arrays.equals(jArr, jArr2) : jArr2 != null && jArr2.length != 0) {
            return false;
        }
        long[] jArr3 = this.longValues;
        long[] jArr4 = other.longValues;
        if (jArr3 != null && jArr3.length != 0 ? !Arrays.equals(jArr3, jArr4) : jArr4 != null && jArr4.length != 0) {
            return false;
        }
        ExtensionFields extensions = this.extensions;
        // Non-empty extensions must be equal. Otherwise the other message's extensions must also
        // be null or empty.
        if (extensions != null && !extensions.isEmpty()) {
            return this.extensions.equals(other.extensions);
        }
        ExtensionFields otherExtensions = other.extensions;
        return otherExtensions == null || otherExtensions.isEmpty();
    }
}
