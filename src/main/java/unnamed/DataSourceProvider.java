/*
 * Singleton supplier; each get asks DataSourceLocator's supplier for the holder and returns its
 * load result.
 */
package unnamed;

public final class DataSourceProvider implements Supplier {


    public static final DataSourceProvider INSTANCE = new DataSourceProvider();

    @Override
    public final Object get() {
        return ((DataSourceHolder) DataSourceLocator.dataSourceSupplier.get()).load();
    }
}
