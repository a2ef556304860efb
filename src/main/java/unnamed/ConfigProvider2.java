/*
 * Singleton callback whose get() returns build() on the ConfigSource that DefaultProvider.INSTANCE
 * supplies.
 */
package unnamed;

import java.util.List;

public final class ConfigProvider2 implements ActionCallback {
    public static final ConfigProvider2 INSTANCE = new ConfigProvider2();

    @Override
    public final Object get() {
        List list = ConfigLists.DEFAULTS;
        return ((ConfigSource) DefaultProvider.INSTANCE.get()).build();
    }
}
