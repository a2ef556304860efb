/*
 * Factory that builds a ServiceClient from the context, looper, connection callbacks, failure
 * listener and client settings it receives.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.e c(Context context, Looper looper, ClientSettings settings, Object object, com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 failedListener) {
        // The cast throws ClassCastException if object has another type, while null passes.
        com.google.android.gms.common.api.a.c.c_2 options = (com.google.android.gms.common.api.a.c.c_2) object;

        return new ServiceClient(context, looper, connectionCallbacks, failedListener, settings);
    }
}
