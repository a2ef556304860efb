package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts the block once the coroutine is constructed; runBody dispatches the stored continuation.
 */
public final class BlockingCoroutine
extends AbstractCoroutine {
    public final Continuation<Unit> continuation;

    public BlockingCoroutine(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(coroutineContext, false);
        this.continuation = AsyncBuilder.start(this, this, block);
    }

    @Override
    public final void runBody() {
        Continuation<Unit> continuation = this.continuation;
        // A failure while dispatching completes this coroutine exceptionally before rethrowing.
        try {
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(AsyncBuilder.intercepted(continuation), Unit.INSTANCE, null);
            return;
        } catch (Throwable throwable) {
            this.resumeWith(kotlin.ResultKt.createFailure(throwable));
            throw throwable;
        }
    }
}
