/*
 * A CoroutineScope over one fixed context that is also a Closeable. Closing it cancels the Job in
 * that context, so coroutines started in this scope stop, for example when it is used with
 * try-with-resources.
 */
package unnamed;

import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class CoroutineScopeWrapper implements Closeable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CoroutineScopeWrapper(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final void close() {
        // Cancels with no cause; if the context holds no Job, kotlinx makes this call do nothing.
        JobKt.cancel(this.coroutineContext, null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
