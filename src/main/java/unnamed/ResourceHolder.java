/*
 * close assumes the instance is a StoreHandle and closes the EventStore held in its storeRef.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class ResourceHolder implements Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        ((EventStore) ((StoreHandle) this).storeRef.get()).close();
    }
}
