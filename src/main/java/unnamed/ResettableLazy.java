/*
 * Property delegate whose value comes from a Kotlin Lazy built around a QueuedInitializer for this
 * instance. getValue computes the value once; reset installs a new Lazy, so the next read computes
 * it again. value is volatile, so a reset made on one thread is seen by later reads on other
 * threads.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResettableLazy<T> implements Resettable {
    public volatile Lazy value;
    public final SectionCache lockSource;
    public final ValueSupplier<T> initializer;

    public ResettableLazy(SectionCache lockSource2, ValueSupplier<? extends T> initializer2) {
        lockSource = lockSource2;
        initializer = (ValueSupplier<T>) initializer2;
        value = LazyKt.lazy(new QueuedInitializer((ResettableLazy<Object>) this));
    }

    public final Object getValue(kotlin.reflect.KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return value.getValue();
    }

    @Override
    public final void reset() {
        value = LazyKt.lazy(new QueuedInitializer((ResettableLazy<Object>) this));
    }
}
