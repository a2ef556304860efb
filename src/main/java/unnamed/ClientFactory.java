/*
 * Supplies Api.Client instances as a ClearcutClient built from the context, looper, client
 * settings and the two connection callbacks. The options argument is accepted but not passed on.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new ClearcutClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
