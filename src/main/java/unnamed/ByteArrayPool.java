/*
 * A size-capped pool of reusable byte arrays, holding at most 4096 bytes in total. Each pooled
 * buffer sits in two lists: one in the order buffers were returned, and one sorted by length.
 * getBuffer hands out the smallest pooled buffer that is long enough, or allocates a new one.
 * returnBuffer files the buffer into both lists and then trims the oldest entries while the total
 * is over the cap. All methods are synchronized on the pool because they share the lists and the
 * running total.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ByteArrayPool {
    /**
     * Orders arrays by ascending length; the subtraction cannot overflow because array lengths are
     * never negative.
     */
    public static final Comparator<byte[]> bufferComparator = new Comparator<byte[]>() {
        public int compare(byte[] first, byte[] second) {
            return first.length - second.length;
        }
    };
    /**
     * Oldest returned buffer first, so trim evicts from index 0.
     */
    public final ArrayList buffersByUse = new ArrayList();
    /**
     * Kept sorted by length, so the first fit getBuffer finds is also the smallest fit.
     */
    public final ArrayList buffersBySize = new ArrayList(64);
    /**
     * Sum of the lengths of all pooled buffers, kept equal across both lists.
     */
    public int currentSize = 0;
    public final int sizeLimit;

    public ByteArrayPool() {
        this.sizeLimit = 4096;
    }

    public synchronized byte[] getBuffer(int size) {
        // For example, with pooled lengths [512, 1024, 2048] and size 800, this returns the
        // 1024-byte array and currentSize drops by 1024; callers may get an array longer than they
        // asked for.
        for (int index = 0; index < this.buffersBySize.size(); index++) {
            byte[] buffer = (byte[]) this.buffersBySize.get(index);
            if (buffer.length >= size) {
                this.currentSize -= buffer.length;
                this.buffersBySize.remove(index);
                // remove(Object) uses array equals, which is identity, so only this exact array
                // leaves the use-order list.
                this.buffersByUse.remove((Object) buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    public synchronized void returnBuffer(byte[] buffer) {
        if (buffer != null) {
            // A buffer longer than the cap is dropped instead of pooled, since it alone would
            // exceed the limit.
            if (buffer.length <= this.sizeLimit) {
                this.buffersByUse.add(buffer);
                int binarySearch = Collections.binarySearch(this.buffersBySize, buffer, bufferComparator);
                if (binarySearch < 0) {
                    // A negative result encodes -(insertionPoint) - 1; an equal length returns an
                    // existing index and the new buffer goes in front of it, so duplicate lengths
                    // are kept.
                    binarySearch = -binarySearch - 1;
                }
                this.buffersBySize.add(binarySearch, buffer);
                this.currentSize += buffer.length;
                trim();
            }
        }
    }

    // Evicts the oldest returned buffers until the pool fits its size limit.
    public synchronized void trim() {
        while (this.currentSize > this.sizeLimit) {
            byte[] buffer = (byte[]) this.buffersByUse.remove(0);
            // Removes the same array from the size list by identity so both lists stay in step.
            this.buffersBySize.remove((Object) buffer);
            this.currentSize -= buffer.length;
        }
    }
}
