/*
 * Supplies the params of the GlobalParamsSource held by GlobalParamsProvider, through one shared
 * Supplier2 instance.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier implements Supplier2 {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        List list = ListRegistry.entries;
        return ((GlobalParamsSource) GlobalParamsProvider.INSTANCE.get()).getParams();
    }
}
