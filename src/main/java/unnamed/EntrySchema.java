/*
 * Abstract hooks, typed by descriptor T, to check a prototype for extensions, get or mutably get a
 * message's EntrySet, remove it, and parse or serialize single entries.
 */
package unnamed;

import java.util.Map;

public abstract class EntrySchema<T extends EntryDescriptor<T>> {

    public abstract boolean hasExtensions(Transferable prototype);

    public abstract EntrySet<T> getExtension(Object message);

    public abstract void parseEntry(Map.Entry extension);

    public abstract EntrySet<T> getMutableExtension(Object message);

    public abstract void removeExtension(Object message);

    public abstract void serializeEntry(Map.Entry entry);
}
