/*
 * Singleton Supplier2 whose get casts FlagSource.supplier's result to FlagReader and returns its
 * read() on every call.
 */
package unnamed;

import java.util.List;

public final class ConfigProvider implements Supplier2 {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final Object get() {
        List flags = FeatureFlags.flags;
        return ((FlagReader) FlagSource.supplier.get()).read();
    }
}
