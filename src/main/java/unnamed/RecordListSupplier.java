package unnamed;

import java.util.List;

/**
 * Singleton supplier that returns the value of the global params source.
 */
public final class RecordListSupplier implements Supplier2 {
    public static final RecordListSupplier INSTANCE = new RecordListSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure Registry is initialized first.
        List entries = Registry.ENTRIES;
        // Casts the provided object; a different type throws ClassCastException.
        Object obj = ((GlobalParamsSource) GlobalParamsProvider.INSTANCE.get()).getValue();
        return obj;
    }
}
