/*
 * Singleton callback whose get() returns get() on the LiteConfig that LiteProviders.INSTANCE
 * supplies.
 */
package unnamed;

import java.util.List;

public final class LiteConfigProvider implements ActionCallback {
    public static final LiteConfigProvider INSTANCE = new LiteConfigProvider();

    @Override
    public final Object get() {
        List list = ConfigLists.DEFAULTS;
        return ((LiteConfig) LiteProviders.INSTANCE.get()).get();
    }
}
