/*
 * Base for a dispatched task that resumes a continuation when run. run takes the continuation and
 * its state from createContinuation, installs the state's thread context, and resumes with a
 * value, a failure or a cancellation. It then restores the context and releases the event loop
 * held in dispatcher. Subclasses supply takeState and may override how a state is read as an
 * exception or a value. Any throwable escaping this path is reported through handleFatalException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CoroutineResumer<T> extends ScheduledRunnable {
    /**
     * Values 1 and 2 make run check the context's Job for cancellation before resuming; other
     * values skip that check.
     */
    public int resumeMode;

    public CoroutineResumer(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /**
     * Called only when the Job is found inactive, before the continuation is resumed with the
     * cancellation; it does nothing here.
     */
    public void onCancellation(Object state, CancellationException cause) {
    }

    public abstract Continuation<T> createContinuation();

    /**
     * A Failure state maps to its cause; any other state, including null, counts as success.
     */
    public Throwable getExceptionOrNull(Object takeState) {
        Failure failure = takeState instanceof Failure ? (Failure) takeState : null;
        return failure != null ? failure.cause : null;
    }

    public <T> T getSuccessful(Object state) {
        return (T) state;
    }

    /**
     * Does nothing when both arguments are null. When both are set, the release failure is added
     * as suppressed to the main one, so a single report carries both.
     */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception != null || finallyException != null) {
            if (exception != null && finallyException != null) {
                AndroidUtils.addSuppressedException(exception, finallyException);
            }
            if (exception == null) {
                exception = finallyException;
            }
            String message = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
            Intrinsics.checkNotNull(exception);
            AndroidUtils.handleCoroutineException(createContinuation().getContext(), new MachineryException(message, exception));
        }
    }

    public abstract Object takeState();

    @Override
    public final void run() {
        TaskDispatcher eventLoop = this.dispatcher;
        try {
            DispatchedTask dispatcher = (DispatchedTask) createContinuation();
            Continuation continuation = dispatcher.continuation;
            Object state = dispatcher.state;
            CoroutineContext context = continuation.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, state);
            UndispatchedCoroutine undispatchedCompletion = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? Logger3.startUndispatched(continuation, context, updateThreadContext) : null;
            try {
                CoroutineContext context2 = continuation.getContext();
                Object takeState = takeState();
                Throwable exceptionOrNull = getExceptionOrNull(takeState);
                // Example: with resumeMode 1, a non-Failure state and a cancelled Job, the
                // continuation resumes with the cancellation instead of the value. With resumeMode
                // 0, the Job is never looked up.
                Job job = (exceptionOrNull == null && ((resumeMode == 1) || (resumeMode == 2))) ? (Job) context2.get(Job.Key.INSTANCE) : null;
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(takeState, cancellationException);
                    continuation.resumeWith(CoroutineResults.wrapFailure(cancellationException));
                } else if (exceptionOrNull != null) {
                    continuation.resumeWith(CoroutineResults.wrapFailure(exceptionOrNull));
                } else {
                    continuation.resumeWith(getSuccessful(takeState));
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                // The context is restored unless an undispatched coroutine took it over and is no
                // longer undispatched.
                if (undispatchedCompletion == null || undispatchedCompletion.isUndispatched()) {
                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                }
            }
        } catch (Throwable exception) {
            Object failedResult;
            try {
                // The event loop is released on both the failure path and the success path. A
                // failure to release is wrapped so that it reaches handleFatalException rather
                // than escaping run.
                eventLoop.release();
                failedResult = Unit.INSTANCE;
            } catch (Throwable releaseException) {
                failedResult = CoroutineResults.wrapFailure(releaseException);
            }
            handleFatalException(exception, Result2.unwrap(failedResult));
            return;
        }
        Object result;
        try {
            eventLoop.release();
            result = Unit.INSTANCE;
        } catch (Throwable releaseException) {
            result = CoroutineResults.wrapFailure(releaseException);
        }
        handleFatalException(null, Result2.unwrap(result));
    }
}
