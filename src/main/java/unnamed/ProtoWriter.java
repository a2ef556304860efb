package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;

/**
 * Base class for an in-memory protocol buffer message.
 */
public class ProtoWriter {
    /**
     * The size of a protocol buffer as represented by the transport
     * format.
     */
    public volatile int cachedSize = -1;


    /**
     * Computes the number of bytes required to encode this message.
     */
    public int computeSerializedSize() {
        // This base class reports 0, so subclasses must override it for a real size.
        return 0;
    }

    @Override
    public final String toString() {
        // The printed text is read from the last buffer argument. On failure the result is the
        // prefix plus the exception message, or just the prefix if the message is empty.
        StringBuffer aStringBuffer = new StringBuffer();
        String str="Error printing proto: ";
        try {
            MessagePrinter.print(null, this, new StringBuffer (), aStringBuffer);
        }
        catch ( IllegalAccessException e) {
            String valueOf = String.valueOf(e.getMessage());
            if (valueOf.length() != 0) {
                str = str.concat(valueOf);
                return str;
            }
            return new String("Error printing proto: ");
        }
        catch ( InvocationTargetException e2) {
            String valueOf2 = String.valueOf(e2.getMessage());
            if (valueOf2.length() != 0) {


                str = str.concat(valueOf2);
                return str;
            }
            return new String("Error printing proto: ");
        }
        return aStringBuffer.toString();
    }

    /**
     * Creates a shallow copy of this {@code ProtoWriter}.
     *
     * @throws CloneNotSupportedException
     */
    public ProtoWriter copyInstance()
            throws CloneNotSupportedException {
        // Object.clone throws CloneNotSupportedException unless the runtime class implements
        // Cloneable. The copy is shallow.
        return (ProtoWriter) super.clone();
    }

    /**
     * Serializes a protocol buffer message into a byte array.
     *
     * @param message the protocol buffer message to be serialized.
     * @param data    a preallocated byte array into which the serialized representation is placed.
     * @param offset  the offset within the {@code data} buffer at which the
     *                serialized representation of the message is placed.
     */
    public static final void writeToByteArray(SerializableMessage message,
                                        byte[] data, int offset) {
        try {
            // Writes start at offset in the caller's array.
            CodedOutputBuffer output = new CodedOutputBuffer(data, offset);
            message.writeTo(output);
            Buffer buffer = output.buffer;
            // Any unwritten space left in the buffer is an error, not silently ignored.
            if (buffer.remaining() != 0) {
                throw new IllegalStateException(
                        String.format( "Did not write as much data as expected, %s bytes remaining.", Integer.valueOf(buffer.remaining())));
            }
        } catch (IOException aIOException) {
            // Wrapped so callers do not have to handle IOException.
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", aIOException);
        }
    }

    /**
     * Serialize the message and update the {@link #cachedSize} field.
     */
    public final int updateCachedSize() {
        // Recomputes on every call, then stores the result for later reads of cachedSize.
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates so that a subclass override of copyInstance also changes clone.
        return copyInstance();
    }
}
