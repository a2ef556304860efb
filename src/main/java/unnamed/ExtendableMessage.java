/*
 * Adds an optional ExtensionArray to a ProtoWriter message and folds it into size, write and
 * clone. A null extensions field means none: size 0 and nothing written. cloneMessage goes through
 * clone to copyExtensions, which calls the superclass's cloneMessage, so the calls do not loop.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzft;

public class ExtendableMessage<M extends ExtendableMessage<M>>
        extends ProtoWriter {
    public ExtensionArray extensions;


    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyExtensions();
    }

    /**
     * The sum of the entries' sizes, the bytes that writeTo emits for them.
     */
    @Override
    public int computeSerializedSize() {
        if (extensions == null) {
            return 0;
        }

        int size = 0;
        // Only the first extensions.size entries count, not the whole entries array.
        for (int i = 0; i < extensions.size; i++) {
            size += extensions.entries[i].computeSerializedSize();
        }
        return size;
    }

    @Override
    public ProtoWriter cloneMessage() throws CloneNotSupportedException {
        return (ExtendableMessage<?>) clone();
    }

    public void writeTo(ProtoOutput output) throws zzft {
        if (extensions == null) {
            return;
        }
        for (int i = 0; i < extensions.size; i++) {
            extensions.entries[i].write();
        }
    }


    @SuppressWarnings("unchecked")
    public M copyExtensions()
            throws CloneNotSupportedException {
        ExtendableMessage<M> cloned =
                (ExtendableMessage<M>) super.cloneMessage();
        // the shared lock is only read here; its value is unused
        Object lock = NanoSupport.LOCK;

        if (extensions != null) {
            // The copy gets extensions.clone() instead of this message's own ExtensionArray; with
            // null extensions the field stays as cloneMessage left it.
            cloned.extensions = (ExtensionArray) extensions.clone();
        }

        return (M) cloned;
    }

}
