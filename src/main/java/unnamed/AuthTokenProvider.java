/*
 * Attaches a Google OAuth bearer token to every HTTP request built by the Google API client and
 * asks for one retry after a 401. initialize installs a new AuthRequestHandler on each request as
 * both its execute interceptor and its unsuccessful-response handler. intercept fetches a token
 * for accountName and scope through GoogleAuthUtil before the request is sent. On the first 401,
 * handleResponse invalidates that token in AccountManager so the retried request fetches a new
 * one. accountName must be set before any request runs, because getToken passes it straight to
 * GoogleAuthUtil.
 */
package unnamed;

import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;

import java.io.IOException;

public final class AuthTokenProvider implements HttpRequestInitializer {
    public final Context context;
    public final String scope;
    /**
     * Account whose token is requested; nothing in this class assigns it, so the caller must set
     * it before any request runs.
     */
    public String accountName;

    public AuthTokenProvider(Context context, String scope) {
        this.context = context;
        this.scope = scope;
        AccountManager.get(context);
    }

    public final String getToken() throws IOException, GoogleAuthException {
        return GoogleAuthUtil.getToken(this.context, this.accountName, this.scope);
    }

    public final class AuthRequestHandler implements HttpExecuteInterceptor, HttpUnsuccessfulResponseHandler {
        /**
         * Set on the first 401 so that a request gets one token refresh and retry at most.
         */
        public boolean retried;
        /**
         * Token sent in the last intercept call, kept so handleResponse can invalidate exactly
         * that token.
         */
        public String accessToken;

        @Override
        public final void intercept(HttpRequest request) throws IOException {
            try {
                this.accessToken = AuthTokenProvider.this.getToken();
                request.getHeaders().setAuthorization("Bearer " + this.accessToken);
            } catch (GooglePlayServicesAvailabilityException e) {
                throw new GooglePlayServicesAvailabilityIOException(e);
            } catch (UserRecoverableAuthException e) {
                throw new UserRecoverableAuthIOException(e);
            } catch (GoogleAuthException e) {
                throw new GoogleAuthIOException(e);
            }
        }

        @Override
        public final boolean handleResponse(HttpRequest request, HttpResponse response, boolean supportsRetry) {
            if (response.getStatusCode() == 401) {
                if (!this.retried) {
                    this.retried = true;
                    // Drops the rejected token from the account cache, so the retry's getToken
                    // call does not receive the same token again.
                    AccountManager.get(AuthTokenProvider.this.context).invalidateAuthToken("com.google", this.accessToken);
                    return true;
                }
            }
            // Any other status, or a second 401 on the same request, returns false and is left to
            // the caller.
            return false;
        }
    }

    @Override
    public final void initialize(HttpRequest request) {
        // A new handler per request keeps retried and accessToken separate for each request, so
        // one request's 401 does not use up another request's retry.
        AuthRequestHandler handler = new AuthRequestHandler();
        request.setInterceptor(handler);
        request.setUnsuccessfulResponseHandler(handler);
    }

}
