/*
 * Supplier that creates a new ViewResult on every get call.
 */
package unnamed;

import java.util.function.Supplier;

public final class InstanceSupplier implements Supplier {
    public InstanceSupplier() {
    }

    @Override
    public final Object get() {
        return new ViewResult();
    }
}
