/*
 * Lazily builds a navigation args object by calling the args class's static fromBundle through
 * reflection, with a Bundle from the supplier. The Method is cached per class in a file-wide map,
 * and the result is cached per instance, so each instance reads its Bundle only once.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.reflect.Method
import kotlin.reflect.KClass

/** fromBundle of each args class, once looked up. */
private val methodCache = HashMap<KClass<out NavArgs>, Method>()

/** fromBundle takes the one Bundle. */
private val bundleParameterTypes = arrayOf<Class<*>>(Bundle::class.java)

internal class NavArgsLazy<out Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val bundleProvider: ValueSupplier<Bundle>
) : Lazy<Args> {

    private var cachedArgs: Args? = null
    override val value: Args
        get() {
            var args = cachedArgs
            if (args == null) {
                val bundle = bundleProvider.createViewModel()
                val method = methodCache[navArgsClass] ?: navArgsClass.java
                    .getMethod("fromBundle", *bundleParameterTypes).also {
                        methodCache[navArgsClass] = it
                    }

                @Suppress("UNCHECKED_CAST")
                args = method.invoke(null, bundle) as Args
                cachedArgs = args
            }
            return args
        }

    override fun isInitialized(): Boolean = cachedArgs != null
}
