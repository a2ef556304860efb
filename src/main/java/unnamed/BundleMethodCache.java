package unnamed;

import android.os.Bundle;

import java.lang.reflect.Method;
import kotlin.reflect.KClass;

/**
 * Holds the Bundle parameter types and a cache of reflected methods per NavArgs class.
 */
@SuppressWarnings("unchecked")
public final class BundleMethodCache {

    /**
     * Parameter types for looking up a method taking one Bundle.
     */
    public static final Class<Bundle>[] bundleParameterTypes = new Class[]{Bundle.class};
    /**
     * One reflected method per NavArgs class, shared across all callers.
     */
    public static final ArrayMap<KClass<? extends NavArgs>, Method> methodCache
            = new ArrayMap<>();
}
