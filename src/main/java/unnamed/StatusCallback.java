/*
 * Bridges a status callback to a TaskRequest: a successful Status completes the task with null,
 * and any other Status fails it with the ApiException built by AndroidUtils.toApiException.
 * onFinish only forwards to the FinishHandler.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusCallback extends StatusCallbackStub {
    public final TaskRequest<Void> completion;
    public final FinishHandler listener;

    public StatusCallback(TaskRequest<Void> taskRequest, FinishHandler finishHandler) {
        this.completion = taskRequest;
        this.listener = finishHandler;
    }

    @Override
    public final void onFinish() {
        this.listener.finish();
    }

    @Override
    public final void onResult(StatusResult result) {
        Status status = result.status;
        if (status.isSuccess()) {
            this.completion.setResult(null);
        } else {
            ApiException exception = AndroidUtils.toApiException(status);
            this.completion.task.setException(exception);
        }
    }
}
