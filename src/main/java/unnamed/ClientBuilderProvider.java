/*
 * A client factory for a Play services API. Given a context, looper, client settings and the
 * connection and failure callbacks, it builds a new PlayServicesClient; the options argument is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderProvider extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.e c(Context context, Looper looper, ClientSettingsData clientSettings, Object options,
            com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
        return new PlayServicesClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
