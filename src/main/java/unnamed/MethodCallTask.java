/*
 * Runs one registration call against a connected client and reports the outcome through a
 * TaskCompletionSource. doExecute takes the Registrar from the ListenerRegistrationRequest and
 * invokes its remote call with the client and the source. Remote and runtime failures become
 * exceptions on that source. setResult also registers the source with a ListenerHolder so its
 * completion is tracked there.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class MethodCallTask extends TaskBase {
    public final TaskCompletionSource callback;
    public final RegistrationBase method;
    public final CoroutineLauncher holder;

    public MethodCallTask(int i, ListenerRegistrationRequest listenerRegistrationRequest, TaskCompletionSource taskCompletionSource, CoroutineLauncher launcher) {
        super(i);
        this.callback = taskCompletionSource;
        this.method = listenerRegistrationRequest;
        this.holder = launcher;
        // Type 2 combined with auto-resolving missing features is refused at construction, so no
        // such task is ever created.
        if (i == 2 && listenerRegistrationRequest.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void setFailure(Status status) {
        this.holder.getClass();
        this.callback.setException(AndroidUtils.toApiException(status));
    }

    @Override
    public final void fail(RuntimeException runtimeException) {
        this.callback.setException(runtimeException);
    }

    @Override
    public final void doExecute(ClientConnection connection) throws DeadObjectException {
        TaskCompletionSource taskCompletionSource = this.callback;
        try {
            ((ListenerRegistrationRequest) this.method).registerHolder.remoteCall.accept(connection.client, taskCompletionSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            // Other remote errors become a Status, which setFailure converts into an ApiException
            // on the task.
            setFailure(StatusUtils.fromRemoteException(e2));
        } catch (RuntimeException runtimeException) {
            taskCompletionSource.setException(runtimeException);
        }
    }

    @Override
    public final void setResult(ListenerHolder listenerHolder, boolean z) {
        Boolean valueOf = Boolean.valueOf(z);
        // The source is recorded with its flag first. A CompletionListener for the same holder and
        // source is then attached, linking the task's completion back to that entry.
        listenerHolder.pendingSources.put(this.callback, valueOf);
        this.callback.task.addOnCompleteListener(new CompletionListener(listenerHolder, this.callback));
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection connection) {
        return this.method.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection connection) {
        return this.method.features;
    }
}
