/*
 * Runs one connection step. It computes a scope set, stores it on the client's lifecycle state,
 * then hands the account accessor and that set to each entry of apiClients in list order. With no
 * client settings the set is empty. Otherwise it starts from a new HashSet copy of the settings'
 * scopes and walks the api options, acting only on keys whose inner value is not already in
 * pendingResults.
 */
package unnamed;

import com.google.android.gms.common.api.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GoogleApiConnectionTask extends ConnectionTask {
    public final ConnectionClient connectionClient;
    public final ArrayList apiClients;

    public GoogleApiConnectionTask(ConnectionClient connectionClient, ArrayList arrayList) {
        super(connectionClient);
        this.connectionClient = connectionClient;
        this.apiClients = arrayList;
    }

    @Override
    public final void runTask() {
        ConnectionClient connectionClient = this.connectionClient;
        HashSet hashSet;
        ConnectionState connectionState = connectionClient.apiClient.lifecycle;
        GoogleApiClientImpl googleApiClientImpl = connectionClient.apiClient;
        ApiClientSettings clientSettings = connectionClient.clientSettings;
        Set set;
        if (clientSettings == null) {
            set = Collections.emptySet();
        } else {
            hashSet = new HashSet(clientSettings.scopes);
            Map map = clientSettings.apiOptions;
            for (a next : (Set<a>) map.keySet()) {
                if (!googleApiClientImpl.pendingResults.containsKey(((a.f) next.b))) {
                    ((ApiOptionsEntry) map.get(next)).getClass();
                    hashSet.addAll(null);
                }
            }
            set = hashSet;
        }
        // Must be stored before the loop: the loop reads scopes back through
        // googleApiClientImpl.lifecycle, which is the same object as connectionState, so each
        // entry sees the set just computed.
        connectionState.scopes = set;
        ArrayList arrayList = this.apiClients;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((a.e) arrayList.get(i)).u(this.connectionClient.accountAccessor, googleApiClientImpl.lifecycle.scopes);
        }
    }
}
