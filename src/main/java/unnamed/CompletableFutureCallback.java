/*
 * Bridges a callback-style HTTP call to a CompletableFuture: transport failures complete the
 * future exceptionally, and responses complete it with the body or with an HttpException.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class CompletableFutureCallback implements ResponseCallback<Object> {
    public final CompletableFuture future;

    public CompletableFutureCallback(CallFuture callFuture) {
        this.future = callFuture;
    }

    @Override
    public final void onFailure(ApiCall<Object> call, Throwable th) {
        LocaleCompat.completeExceptionally(this.future, th);
    }

    @Override
    public final void onResponse(ApiCall<Object> call, ApiResponse<Object> response) {
        boolean z;
        // Any status from 200 to 299 inclusive counts as success, so 204 yields the body (possibly
        // null) while 304 or 404 yields an HttpException built from the response.
        int i = response.rawResponse.code;
        if (200 > i || 299 < i) {
            z = false;
        } else {
            z = true;
        }
        CompletableFuture completableFuture = this.future;
        if (z) {
            FutureUtils.complete(completableFuture, response.body);
        } else {
            ConcurrencyUtils.completeWithError(completableFuture, new HttpException(response));
        }
    }
}
