/*
 * Lets one object act as a cancellation check or as success, failure and cancel listeners. The
 * no-argument constructor stores a CountDownLatch of one, which any of the three listener
 * callbacks releases. The task constructor stores a CancellableTask, which only isCanceled reads.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingCallback implements Cancellable, SuccessListener, FailureListener, CancelListener {

    public final Object target;

    public BlockingCallback() {
        this.target = new CountDownLatch(1);
    }

    public BlockingCallback(CancellableTask task) {
        this.target = task;
    }

    @Override
    public final boolean isCanceled() {
        CancellationToken token = ((CancellableTask) target).token;
        // A task with no token counts as not canceled.
        return token != null && token.isCancellationRequested();
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(Object ignored) {
        ((CountDownLatch) target).countDown();
    }
}
