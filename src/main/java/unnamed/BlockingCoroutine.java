/*
 * Coroutine that keeps its body as a continuation built at construction. runBody resumes that
 * continuation with Unit through the interceptor of the coroutine's context.
 */
package unnamed;

public final class BlockingCoroutine
extends AbstractCoroutine {
    public final Continuation<Unit> continuation;

    public BlockingCoroutine(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(coroutineContext, false);
        // The continuation built from block is kept in a field so that runBody can resume it
        // later.
        this.continuation = AsyncBuilder.start(this, this, block);
    }

    @Override
    public final void runBody() {
        Continuation<Unit> continuation = this.continuation;
        // A failure while dispatching completes this coroutine exceptionally before rethrowing.
        try {
            // Unit is the value the body first resumes with. intercepted wraps the continuation so
            // that the context's dispatcher decides where it runs.
            CoroutineResults.resumeCancellableWith(AsyncBuilder.intercepted(continuation), Unit.INSTANCE, null);
            return;
        } catch (Throwable throwable) {
            this.resumeWith(CoroutineResults.createFailure(throwable));
            throw throwable;
        }
    }
}
