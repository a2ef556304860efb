/*
 * Callback contract for a client's connection lifecycle: connect, connecting, suspend, abort and
 * disconnect events, plus a hook that accepts an API call and returns a call.
 */
package unnamed;

import android.os.Bundle;

public interface ApiConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);

    void onConnecting();

    void onRequestAdded(ConnectionResult connectionResult, com.google.android.gms.common.api.a api, boolean z);

    com.google.android.gms.common.api.internal.a enqueueApiCall(com.google.android.gms.common.api.internal.a apiCall);

    boolean disconnect();

    void onConnectionAborted();
}
