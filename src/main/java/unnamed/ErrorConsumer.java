/*
 * Completion node that forwards the Throwable it is invoked with to a stored callback and returns
 * Unit. Because invoke casts its argument, a non-Throwable value fails with ClassCastException,
 * while null is passed on.
 */
package unnamed;

public final class ErrorConsumer extends CompletionNode {
    public final ActionCallback<Throwable, Unit> onError;

    public ErrorConsumer(ActionCallback<? super Throwable, Unit> actionCallback) {
        this.onError = (ActionCallback<Throwable, Unit>) actionCallback;
    }

    public final Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onCompletion(Throwable th) {
        this.onError.invoke(th);
    }
}
