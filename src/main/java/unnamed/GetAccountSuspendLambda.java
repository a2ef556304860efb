/*
 * Coroutine body that asks the manager's client for the current account and returns it, or null if
 * that call throws any Exception. create builds a new lambda for the given completion. invoke runs
 * create and then invokeSuspend, which first passes the incoming result to
 * CoroutineResults.throwOnFailure.
 */
package unnamed;

@DebugMetadata(c = "com.mellabex.costtrack.android.network.dropbox.DropboxCloudManager$getAccount$2", f = "DropboxCloudManager.kt", l = {}, m = "invokeSuspend")
public final class GetAccountSuspendLambda extends BaseSuspendLambda implements Function2 {

    public final DropboxCloudManager manager;

    public GetAccountSuspendLambda(DropboxCloudManager dropboxCloudManager, Continuation<? super GetAccountSuspendLambda> continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, (Continuation) continuation);
        this.manager = dropboxCloudManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetAccountSuspendLambda(this.manager, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is cast here but create ignores it.
        return ((GetAccountSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineResults.throwOnFailure(result);
        try {
            return this.manager.getClient().users.getCurrentAccount();
        } catch (Exception ignored) {
            return null;
        }
    }
}
