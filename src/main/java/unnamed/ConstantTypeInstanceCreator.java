/*
 * Object constructor returned when a supplier is registered for the raw class; each construct call
 * delegates to that supplier, and the Type is not kept.
 */
package unnamed;

import java.lang.reflect.Type;

public final class ConstantTypeInstanceCreator<T> implements ObjectConstructor<T> {
    public final InstanceSupplier<T> creator;

    public ConstantTypeInstanceCreator(InstanceSupplier<T> instanceSupplier, Type type) {
        this.creator = instanceSupplier;
    }

    public final T construct() {
        return this.creator.create();
    }
}
