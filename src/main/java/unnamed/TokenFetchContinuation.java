/*
 * Acts as two task continuations in a token fetch. then(PlacesTask) reuses the stored token when
 * instanceId.f returns false for it; otherwise it starts at most one request per
 * (authorizedEntity, scope) pair at a time and shares an in-flight request through the
 * deduplicator's map. When that request succeeds, then(Object) stores the token with the current
 * time and a version string in shared preferences and returns it as a completed result.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Pair;

import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenFetchContinuation implements TaskSuccessContinuation, TaskContinuation {
    public final FirebaseInstanceId instanceId;
    public final String authorizedEntity;
    public final String scope;

    public TokenFetchContinuation(FirebaseInstanceId instanceId, String authorizedEntity, String scope) {
        this.instanceId = instanceId;
        this.authorizedEntity = authorizedEntity;
        this.scope = scope;
    }

    public TokenFetchContinuation(FirebaseInstanceId instanceId, String authorizedEntity, String scope, String identityId) {
        this.instanceId = instanceId;
        this.authorizedEntity = authorizedEntity;
        this.scope = scope;
    }

    @Override
    public PlacesTask then(Object obj) {
        FirebaseInstanceId instanceId = this.instanceId;
        String authorizedEntity = this.authorizedEntity;
        String scope = this.scope;
        String token = (String) obj;
        TokenStore store = FirebaseInstanceId.j;
        String version = instanceId.c.c();
        // Encoding and writing happen under the token store's lock.
        synchronized (store) {
            String encoded = StoredToken.encode(System.currentTimeMillis(), token, version);
            // If encode returns null nothing is saved, but the token is still returned.
            if (encoded != null) {
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putString(TokenStore.createKey(authorizedEntity, scope), encoded);
                // commit writes synchronously, before the result task is created.
                editor.commit();
            }
        }
        return TaskUtils.forResult(new InstanceIdResultImpl(token));
    }

    @Override
    public Object then(PlacesTask placesTask) {
        FirebaseInstanceId instanceId = this.instanceId;
        String authorizedEntity = this.authorizedEntity;
        String scope = this.scope;
        String identityId = FirebaseInstanceId.i();
        StoredToken storedToken = FirebaseInstanceId.g(authorizedEntity, scope);
        instanceId.d.c();
        PlacesTask result;
        // A false result from f reuses the stored token without making any request.
        if (!instanceId.f(storedToken)) {
            result = TaskUtils.forResult(new InstanceIdResultImpl(storedToken.token));
        } else {
            int refreshInterval = StoredToken.refreshInterval;
            RequestDeduplicator deduplicator = instanceId.e;
            // Lookup and insert happen under one lock, so two callers for the same pair get the
            // same task instead of starting two requests.
            synchronized (deduplicator) {
                Pair pair = new Pair<>(authorizedEntity, scope);
                result = (PlacesTask) deduplicator.pendingRequests.getOrDefault(pair, null);
                // A task already pending for this pair is returned as it is.
                if (result != null) {
                    if (0 != 0) {
                        int capacity = String.valueOf(pair).length() + 29;
                        new StringBuilder(capacity);
                    }
                } else {
                    if (0 != 0) {
                        int capacity = String.valueOf(pair).length() + 24;
                        new StringBuilder(capacity);
                    }
                    PlacesTask request = instanceId.d.d(identityId, authorizedEntity, scope);
                    TokenFetchContinuation continuation = new TokenFetchContinuation(instanceId, authorizedEntity, scope, identityId);
                    // On success the new continuation saves the token, and a DeduplicatorCleanup
                    // step for this pair then runs on the deduplicator's executor.
                    result = request.onSuccessTask(instanceId.a, continuation).continueWithTask(deduplicator.executor, new DeduplicatorCleanup(deduplicator, pair));
                    // Registered as pending so that later callers for the same pair share it.
                    deduplicator.pendingRequests.put(pair, result);
                }
            }
        }
        return result;
    }
}
