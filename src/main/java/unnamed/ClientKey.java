/*
 * Wraps an API object so that callers can read its looper and submit API calls through it.
 */
package unnamed;

import android.os.Looper;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientKey extends UnsupportedConnectionlessClient {
    @NotOnlyInitialized
    public final com.google.android.gms.common.api.b client;

    public ClientKey(com.google.android.gms.common.api.b client) {
        this.client = client;
    }

    @Override
    public final Looper g() {
        // Returns the held object's f field as this client's looper.
        return this.client.f;
    }

    @Override
    public final <A, T extends com.google.android.gms.common.api.internal.a<? extends ApiResult, A>> T e(T apiCall) {
        // Passes the call to the held object's b method with 1 as the first argument, then returns
        // the same call object to the caller.
        this.client.b(1, apiCall);
        return apiCall;
    }
}
