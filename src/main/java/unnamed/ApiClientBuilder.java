/*
 * Builder whose factory method creates a RemoteServiceClient wired to the given context, looper,
 * settings, connection callbacks and failure listener.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ApiClientBuilder extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.e c(Context context, Looper looper, ApiClientSettings settings, Object options, com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 failureListener) {
        return new RemoteServiceClient(context, looper, settings, connectionCallbacks, failureListener);
    }
}
