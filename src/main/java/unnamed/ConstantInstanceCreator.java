/*
 * Object constructor that asks its supplier for a new instance on every construct call; the Type
 * argument is accepted but not kept.
 */
package unnamed;

import java.lang.reflect.Type;

public final class ConstantInstanceCreator<T> implements ObjectConstructor<T> {
    public final InstanceSupplier<T> creator;

    public ConstantInstanceCreator(InstanceSupplier<T> instanceSupplier, Type type) {
        this.creator = instanceSupplier;
    }

    public final T construct() {
        return this.creator.create();
    }
}
