/*
 * Builds a Handler that posts asynchronous messages, which are not held back by synchronization
 * barriers, and eagerly creates one for the main looper. On P and later it calls
 * Handler.createAsync reflectively. On older versions it looks for the hidden (Looper, Callback,
 * Boolean) constructor.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

// null when no async handler for the main looper could be created
private val mainHandler: MainHandlerHolder? = runCatching {
    AsyncHandler(createAsyncHandler(Looper.getMainLooper()))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

fun createAsyncHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
        )
    } catch (e: NoSuchMethodException) {
        // Without that constructor, this handler's messages are ordinary synchronous ones.
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
