package unnamed;

/**
 * A cache of reusable byte and char buffers.
 */
public final class BufferPool {
    /**
     * Default sizes of the byte buffers, per slot.
     */
    public static final int[] byteBufferSizes = {8000, 8000, 2000, 2000};

    /**
     * Default sizes of the char buffers, per slot.
     */
    public static final int[] charBufferSizes = {4000, 4000, 200, 200};

    public final byte[][] byteBuffers = new byte[4][];
    public final char[][] charBuffers = new char[4][];

    /**
     * Returns the cached byte buffer of the slot if it is big enough, otherwise a new one.
     */
    public final byte[] takeByteBuffer(int ix) {
        // Sizes come only from the slot default; a negative default is clamped to zero.
        int size = byteBufferSizes[ix];
        if (size <= 0) {
            size = 0;
        }
        byte[][] bb = byteBuffers;
        byte[] buf = bb[ix];
        // A cached buffer is handed out at most once: its slot is emptied until something puts a
        // buffer back.
        if (buf == null || buf.length < size) {
            buf = new byte[size];
        } else {
            bb[ix] = null;
        }
        return buf;
    }

    /**
     * Returns a char buffer of at least the requested size and the slot's default size;
     * a cached buffer that is bigger is still used.
     */
    public final char[] takeCharBuffer(int ix, int requestedSize) {
        // For slot 2 with a request of 50, the size is 200; with a request of 500 it is 500.
        int size = Math.max(requestedSize, charBufferSizes[ix]);
        char[][] bb = charBuffers;
        char[] buf = bb[ix];
        if (buf == null || buf.length < size) {
            buf = new char[size];
        } else {
            bb[ix] = null;
        }
        return buf;
    }

}
