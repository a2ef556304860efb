/*
 * At class load, probes whether com.google.protobuf.Extension can be loaded, ignoring its absence,
 * and builds one instance whose entries map is the empty immutable map; the int argument is not
 * read.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistryHolder {
    public static final int DEFAULT_VALUE = 0;
    public Map<Object, Object> entries;

    public ExtensionRegistryHolder(int i) {
        this.entries = Collections.emptyMap();
    }
    static {
        try {
            Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException unused) {
        }
        new ExtensionRegistryHolder(DEFAULT_VALUE);
    }

    public ExtensionRegistryHolder() {
        new HashMap();
    }
}
