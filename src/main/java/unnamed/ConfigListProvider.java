/*
 * On every get, fetches the FlagsRegistrarWrapper from LazyProvider's shared instance and returns
 * that wrapper's config list.
 */
package unnamed;

public final class ConfigListProvider implements Supplier2 {
    public static final ConfigListProvider instance = new ConfigListProvider();

    public ConfigListProvider() {
    }

    @Override
    public final Object get() {
        FlagsRegistrarWrapper wrapper = (FlagsRegistrarWrapper) LazyProvider.instance.get();

        return wrapper.getConfigList();
    }
}
