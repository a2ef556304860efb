/*
 * Carries a manager, a path and a byte array into a coroutine body that uploads the bytes to that
 * path. invoke builds a fresh instance through create with the given continuation and runs it at
 * once. invokeSuspend rethrows any failure held in the incoming result, calls manager.uploadFile,
 * and finishes with Unit.
 */
package unnamed;

@DebugInfo(
        c = "com.mellabex.costtrack.android.network.dropbox.DropboxCloudManager$uploadFileAsync$1",
        f = "DropboxCloudManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DropboxUploadFileAction extends BaseSuspendLambda implements Function2 {

    public final DropboxCloudManager manager;

    public final String path;

    public final byte[] data;

    public DropboxUploadFileAction(DropboxCloudManager manager, String path, byte[] data, Continuation<? super DropboxUploadFileAction> completion) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, (Continuation)completion);
        this.manager = manager;
        this.path = path;
        this.data = data;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DropboxUploadFileAction) create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>)(Continuation)((new DropboxUploadFileAction(manager, path, data, (Continuation)completion)));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is thrown here, before any upload starts.
        ListUtils.throwOnFailure(result);
        // The leading 0 is passed as given, and the call's return value is discarded.
        manager.uploadFile(0, path, data);

        return Unit.INSTANCE;
    }
}
