/*
 * Connection callback for a GoogleApiClient. When the client connects, it reads the client from
 * the shared AtomicReference, passes it to Preconditions.checkNotNull, and then calls bindClient
 * on the ApiClientHandler with the stored callback and true. The reference is read at connect
 * time, not at construction, so it can be filled after this listener is built. A suspended
 * connection does nothing.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.atomic.AtomicReference;

public final class ClientConnectionListener implements GoogleApiClient.ConnectionCallbacks {
    
    public final ApiClientHandler apiClient;
    public final ResultHolder2 callback;
    
    public final AtomicReference clientRef;
    
    public ClientConnectionListener(
            ApiClientHandler apiClient, 
            AtomicReference clientRef, 
            ResultHolder2 callback) {
        this.apiClient = apiClient;
        this.clientRef = clientRef;
        this.callback = callback;
    }
    
    @Override
    public final void onConnected(Bundle bundle) {
        GoogleApiClient client = (GoogleApiClient) clientRef.get();
        Preconditions.checkNotNull(client);
        apiClient.bindClient(client, callback, true);
    }
    
    @Override
    public final void onConnectionSuspended(int cause) {}
}
