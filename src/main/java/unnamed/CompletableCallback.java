/*
 * Adapts a ResponseCallback to a CompletableFuture: a response completes the future with the whole
 * ResponseWrapper, while a failure completes it exceptionally with the thrown error.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CompletableCallback implements ResponseCallback<Object> {
    public final CompletableFuture future;

    public CompletableCallback(CallFuture callFuture) {
        this.future = callFuture;
    }

    @Override
    public final void onResponse(ApiCall<Object> call, ResponseWrapper<Object> responseWrapper) {
        FutureCompat.complete(this.future, responseWrapper);
    }

    @Override
    public final void onFailure(ApiCall<Object> call, Throwable th) {
        FutureErrors.completeExceptionally(this.future, th);
    }
}
