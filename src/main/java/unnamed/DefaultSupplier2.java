/*
 * Supplier that builds a new DefaultValue on every get call.
 */
package unnamed;

import java.util.function.Supplier;

public final class DefaultSupplier2 implements Supplier {
    @Override
    public final Object get() {
        return new DefaultValue();
    }
}
