/*
 * Abstract operations over message extensions, typed by a self-bounded descriptor. They read or
 * find an object's extension fields, look up a field descriptor by number, size and serialize map
 * entries, and check for or clear extensions.
 */
package unnamed;

import java.util.Map;

public abstract class ExtensionSchema2<T extends ExtensionDescriptor<T>> {
    public abstract int getEntrySize(Map.Entry<?, ?> entry);

    public abstract ExtensionFields<T> getExtension(Object obj);

    public abstract com.google.android.gms.internal.measurement.e0.f getFieldDescriptor(
            com.google.android.gms.internal.measurement.c0 source, ExtensionMessage message, int number);

    public abstract ExtensionFields<T> findExtension(Object obj);

    public abstract void serializeEntry(Map.Entry entry);

    public abstract boolean hasExtension(ExtensionMessage message);

    public abstract void clearExtension(Object message);
}
