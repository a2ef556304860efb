/*
 * A message with a byte payload (field 1), a repeated bytes field (field 2) and a name string
 * (field 4), plus whatever the superclass adds. writeTo and computeSerializedSize test the fields
 * in the same order with the same skips, so the computed size matches the bytes written. equals
 * and hashCode both ignore null entries in repeatedBytes and treat null and empty extensions
 * alike.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzft;

import java.util.Arrays;

public final class ByteArrayMessage extends ExtendableMessage implements Cloneable {
    /**
     * Null entries are allowed; serialization, equality and hashing all pass over them.
     */
    public byte[][] repeatedBytes;
    public final String name = "";
    public final byte[] payload = Initializer.EMPTY_BYTES;

    public ByteArrayMessage() {
        byte[][] emptyBytesArray = Initializer.EMPTY_BYTES_ARRAY;
        this.repeatedBytes = emptyBytesArray;
        this.extensions = null;
        this.cachedSize = -1;
    }

    @Override
    public final Object clone() {
        ByteArrayMessage copy;
        try {
            // Starts from the superclass copy; a CloneNotSupportedException is reported as an
            // AssertionError instead of being declared.
            copy = (ByteArrayMessage) super.copyExtensions();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        byte[][] bytesArray = this.repeatedBytes;
        // Array clone is shallow: the copy gets its own outer array but shares each inner byte
        // array. A null or empty array is left as the superclass copy has it.
        if (bytesArray != null && bytesArray.length > 0) {
            copy.repeatedBytes = (byte[][]) bytesArray.clone();
        }
        return copy;
    }

    @Override
    public final ExtendableMessage copyExtensions() {
        // Sends the superclass copy hook to clone, which calls the superclass version, so the two
        // do not loop.
        return (ByteArrayMessage) clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteArrayMessage)) {
            return false;
        }
        ByteArrayMessage other = (ByteArrayMessage) obj;
        if (!(Arrays.equals(this.payload, other.payload))) {
            return false;
        }
        String str = this.name;
        if (str == null) {
            String str2 = other.name;
            if (str2 != null) {
                return false;
            }
        } else if (!(str.equals(other.name))) {
            return false;
        }
        byte[][] bytesArray = this.repeatedBytes;
        byte[][] bytesArray2 = other.repeatedBytes;
        Object lock = NanoInternals.lock;
        // A null array counts as length 0, so null and empty repeated fields compare equal.
        int length = bytesArray == null ? 0 : bytesArray.length;
        int length2 = bytesArray2 == null ? 0 : bytesArray2.length;
        // Null entries are skipped on both sides
        int index = 0;
        int index2 = 0;
        boolean arraysEqual;
        // Example: {a, null, b} equals {a, b}, while {a} and {a, b} differ because only one side
        // reaches its end.
        while (true) {
            if (index < length && bytesArray[index] == null) {
                index++;
                continue;
            }
            while (index2 < length2 && bytesArray2[index2] == null) {
                index2++;
            }
            boolean atEnd = index >= length;
            boolean atEnd2 = index2 >= length2;
            if (atEnd && atEnd2) {
                arraysEqual = true;
                break;
            }
            if (atEnd != atEnd2 || !Arrays.equals(bytesArray[index], bytesArray2[index2])) {
                arraysEqual = false;
                break;
            }
            index++;
            index2++;
        }
        if (!arraysEqual) {
            return false;
        }
        ExtensionFields fields = this.extensions;
        // Non-empty extensions must be equal; otherwise the other side must be null or empty too.
        if (fields != null && !(fields.isEmpty())) {
            return this.extensions.equals(other.extensions);
        }
        ExtensionFields otherFields = other.extensions;
        return otherFields == null || otherFields.isEmpty();
    }

    @Override
    public final int hashCode() {
        // Mixes class name, payload, name, the non-null entries, a constant and the extensions,
        // multiplying by 31 between steps.
        int hashCode = (ByteArrayMessage.class.getName().hashCode() + 527) * 31;
        int hashCode2 = (Arrays.hashCode(this.payload) + hashCode) * 31;
        int extensionsHash = 0;
        String str = this.name;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        byte[][] bytesArray = this.repeatedBytes;
        Object lock = NanoInternals.lock;
        int length = bytesArray == null ? 0 : bytesArray.length;
        int arraysHash = 0;
        for (int i = 0; i < length; i++) {
            byte[] bytes = bytesArray[i];
            // Skipping nulls keeps this in line with equals: {a, null} and {a} hash the same.
            if (bytes != null) {
                arraysHash = arraysHash * 31 + Arrays.hashCode(bytes);
            }
        }
        // Null or empty extensions add 0, as equals treats them alike.
        ExtensionFields fields = this.extensions;
        // 1237 is the hash of a false flag
        return ((hashCode3 + arraysHash) * 31 + 1237) * 31
                + (fields != null && !(fields.isEmpty()) ? this.extensions.hashCode() : extensionsHash);
    }

    @Override
    public final void writeTo(CodedOutput output) throws zzft {
        // Field 1 is written only when the payload differs from the shared empty array, the same
        // test computeSerializedSize uses.
        if (!(Arrays.equals(this.payload, Initializer.EMPTY_BYTES))) {
            output.writeBytes(1, this.payload);
        }
        byte[][] bytesArray = this.repeatedBytes;
        if (bytesArray != null && bytesArray.length > 0) {
            int i = 0;
            while (true) {
                byte[][] bytesArray2 = this.repeatedBytes;
                if (i >= bytesArray2.length) {
                    break;
                }
                byte[] bytes = bytesArray2[i];
                if (bytes != null) {
                    output.writeBytes(2, bytes);
                }
                i++;
            }
        }
        String str = this.name;
        if (str != null && !(str.equals(""))) {
            output.writeString(4, this.name);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        int size;
        // Starts from the superclass size so the total also covers what super.writeTo emits.
        int extensionSize = super.computeSerializedSize();
        if (!(Arrays.equals(this.payload, Initializer.EMPTY_BYTES))) {
            size = CodedOutput.computeBytesSize(1, this.payload) + extensionSize;
        } else {
            size = extensionSize;
        }
        byte[][] bytesArray = this.repeatedBytes;
        if (bytesArray != null && bytesArray.length > 0) {
            int i = 0;
            int dataSize = 0;
            int count = 0;
            while (true) {
                byte[][] bytesArray2 = this.repeatedBytes;
                if (i >= bytesArray2.length) {
                    break;
                }
                byte[] bytes = bytesArray2[i];
                if (bytes != null) {
                    count++;
                    // Each non-null entry costs a varint length prefix plus its bytes.
                    dataSize = CodedOutput.computeRawVarint32Size(bytes.length) + bytes.length + dataSize;
                }
                i++;
            }
            // Adds one byte per entry for the field-2 tag, which fits in a single varint byte.
            // Example: entries of 3 and 200 bytes give (1 + 3) + (2 + 200) = 206 plus 2 tag bytes,
            // 208 in all.
            size = size + dataSize + (count * 1);
        }
        String str = this.name;
        if (str == null || str.equals("")) {
            return size;
        }
        return size + CodedOutput.computeStringSize(4, this.name);
    }

    @Override
    public final NanoMessage copyInstance() {
        return (ByteArrayMessage) clone();
    }
}
