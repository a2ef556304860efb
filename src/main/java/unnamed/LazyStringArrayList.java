/*
 * A list of strings whose backing ArrayList may hold a String, a ByteSequence or a raw byte array
 * in each slot, converting to String only when an element is read. get writes the decoded String
 * back into the slot when the bytes are valid UTF-8; remove and set convert the old element
 * without storing it. Every mutating call first runs ensureIsMutable, and all of them except set
 * increment modCount.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends ProtoListBase implements LazyStringSource, RandomAccess {
    public final ArrayList<Object> list;

    static {
        new LazyStringArrayList(10).isMutable = false;
    }

    public LazyStringArrayList(int i) {
        this(new ArrayList(i));
    }

    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    /**
     * The cast rejects non-String values with ClassCastException, so byte forms enter only through
     * add(ByteSequence) or addAll.
     */
    public final void add(int i, Object obj) {
        String str = (String) obj;
        ensureIsMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    public final boolean addAll(int i, Collection collection) {
        Collection collection2;
        ensureIsMutable();
        // Another lazy source hands over its raw elements, so byte forms are copied without being
        // decoded; modCount increases even when nothing is added.
        if (collection instanceof LazyStringSource) {
            collection2 = ((LazyStringSource) collection).getUnderlyingElements();
        } else {
            collection2 = collection;
        }
        boolean addAll = this.list.addAll(i, collection2);
        this.modCount++;
        return addAll;
    }

    public final void clear() {
        ensureIsMutable();
        this.list.clear();
        this.modCount++;
    }

    public final Object get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        // An empty ByteSequence becomes "" without decoding. Bytes that are not valid UTF-8 are
        // decoded again on every get, because the slot keeps the original.
        if (obj instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) obj;
            Charset charset = ListCharsets.CHARSET;
            String decoded = byteSequence.size() == 0 ? "" : byteSequence.toString(charset);
            if (byteSequence.isValidUtf8()) {
                // This write-back skips ensureIsMutable and modCount, so it also happens on a
                // frozen list.
                this.list.set(i, decoded);
            }
            return decoded;
        }
        byte[] bArr = (byte[]) obj;
        String str = new String(bArr, ListCharsets.CHARSET);
        SchedulerHelper schedulerHelper = Utf8Support.PROCESSOR;
        // A raw byte array is replaced by its String only when the processor's check returns 0.
        if ((schedulerHelper.partialIsValidUtf8(bArr, 0, bArr.length) == 0) != false) {
            this.list.set(i, str);
        }
        return str;
    }

    public final ProtoMutableList mutableCopyWithCapacity(int i) {
        // A capacity below the current size throws: with 3 elements, capacity 2 fails and capacity
        // 5 gives a copy. The copy holds the same raw element objects, so byte forms stay
        // undecoded.
        if (i >= size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(this.list);
            return new LazyStringArrayList(arrayList);
        }
        throw new IllegalArgumentException();
    }

    public final Object remove(int i) {
        String str;
        ensureIsMutable();
        Object remove = this.list.remove(i);
        this.modCount++;
        if (remove instanceof String) {
            str = (String) remove;
        } else if (remove instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) remove;
            Charset charset = ListCharsets.CHARSET;
            str = byteSequence.size() == 0 ? "" : byteSequence.toString(charset);
        } else {
            byte[] bArr = (byte[]) remove;
            str = new String(bArr, ListCharsets.CHARSET);
        }
        return str;
    }

    public final Object set(int i, Object obj) {
        String str;
        String str2 = (String) obj;
        ensureIsMutable();
        // Replacing a slot does not change the size, so modCount is left alone; the old element is
        // returned as a String.
        Object obj2 = this.list.set(i, str2);
        if (obj2 instanceof String) {
            str = (String) obj2;
        } else if (obj2 instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) obj2;
            Charset charset = ListCharsets.CHARSET;
            str = byteSequence.size() == 0 ? "" : byteSequence.toString(charset);
        } else {
            byte[] bArr = (byte[]) obj2;
            str = new String(bArr, ListCharsets.CHARSET);
        }
        return str;
    }

    public final int size() {
        return this.list.size();
    }

    public LazyStringArrayList(ArrayList<Object> arrayList) {
        this.list = arrayList;
    }

    public final List<?> getUnderlyingElements() {
        // Read-only view of the raw slots, so callers may see ByteSequence or byte[] values as
        // well as Strings.
        return Collections.unmodifiableList(this.list);
    }

    public final LazyStringSource getUnmodifiableView() {
        // A frozen list is returned as is; a mutable one is wrapped so the view cannot change it.
        if (this.isMutable) {
            return new UnmodifiableLazyStrings(this);
        }
        return this;
    }

    public final void add(ByteSequence byteSequence) {
        ensureIsMutable();
        this.list.add(byteSequence);
        this.modCount++;
    }
}
