package unnamed;

import java.util.List;

/**
 * Singleton supplier that returns the value of the default currency list source.
 */
public final class CurrencyListSupplier implements Supplier2 {
    public static final CurrencyListSupplier INSTANCE = new CurrencyListSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure Registry is initialized first.
        List entries = Registry.ENTRIES;
        // Casts the provided object; a different type throws ClassCastException.
        Object obj = ((CurrencyListSource) DefaultProvider.INSTANCE.get()).getValue();
        return obj;
    }
}
