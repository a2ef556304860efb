/*
 * A CompletableFuture tied to a call: cancel(true) also cancels the call, while cancel(false) only
 * cancels the future itself.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture<Object> {
    public final RetrofitCall call;

    public CancellableFuture(final CallInvocation call) {
        this.call = call;
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            this.call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
