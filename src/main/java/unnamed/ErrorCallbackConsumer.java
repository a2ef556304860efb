/*
 * Adapts a ResultListener into a Consumer of errors, handing each received Throwable to the
 * listener's onError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackConsumer implements Consumer {

    public final ResultRequest.ResultListener onResultListener;

    public ErrorCallbackConsumer(ResultRequest.ResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Throwable argument fails the cast; a null listener or null Throwable fails the
        // Kotlin checks before onError is reached.
        Throwable th = (Throwable) obj;
        ResultRequest.ResultListener onResultListener = this.onResultListener;
        Intrinsics.checkNotNullParameter(onResultListener, "$onResultListener");
        Intrinsics.checkNotNullExpressionValue(th, "t");
        onResultListener.onError(th);
    }
}
