/*
 * Kotlin one-argument function object whose invoke reports whether its argument is null, shared
 * through INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullCheckFunction extends Lambda implements Function1 {

    public static final NullCheckFunction INSTANCE = new NullCheckFunction();

    public NullCheckFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value == null;
    }
}
