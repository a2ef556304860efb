package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * This lambda fetches the current account for the given manager.
 */
@DebugMetadata(c = "com.mellabex.costtrack.android.network.dropbox.DropboxCloudManager$getAccount$2", f = "DropboxCloudManager.kt", l = {}, m = "invokeSuspend")
public final class GetAccountSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DropboxCloudManager manager;

    public GetAccountSuspendLambda(DropboxCloudManager dropboxCloudManager, Continuation<? super GetAccountSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.manager = dropboxCloudManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetAccountSuspendLambda(this.manager, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetAccountSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            return this.manager.getClient().users.getCurrentAccount();
        } catch (Exception ignored) {
            return null;
        }
    }
}
