package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the Throwable it is invoked with to the callback and returns Unit.
 */
public final class ErrorConsumer extends CompletionNode {
    public final Function1<Throwable, Unit> onError;

    public ErrorConsumer(Function1<? super Throwable, Unit> actionCallback) {
        this.onError = (Function1<Throwable, Unit>) actionCallback;
    }

    public final Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onCompletion(Throwable th) {
        this.onError.invoke(th);
    }
}
