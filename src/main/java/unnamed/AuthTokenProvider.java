package unnamed;

import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;

public final class AuthTokenProvider implements Credential {
    public final Context context;
    public final String accountName;
    public String token;

    public AuthTokenProvider(Context context, String accountName) {
        this.context = context;
        this.accountName = accountName;
        // The AccountManager returned here is not kept.
        AccountManager.get(context);
    }

    public final String getToken() throws IOException, GoogleAuthException {
        return AuthTokens.getToken(this.context, this.token, this.accountName);
    }

    public final class AuthRequestHandler implements RequestInterceptor, ResponseFailureHandler {
        /**
         * State belongs to one handler. initialize creates a new handler per request, so each
         * request retries at most once.
         */
        public boolean retried;
        public String accessToken;

        @Override
        public final void intercept(ApiRequest request) throws IOException {
            try {
                // The token is kept so a later 401 can invalidate the exact one that was sent.
                this.accessToken = AuthTokenProvider.this.getToken();
                request.headers.setAuthorization("Bearer " + this.accessToken);
            } catch (GooglePlayServicesAvailabilityException e) {
                throw new GooglePlayServicesAvailabilityIOException(e);
            } catch (UserRecoverableAuthException e) {
                throw new UserRecoverableAuthIOException(e);
            } catch (GoogleAuthException e) {
                throw new GoogleAuthIOException(e);
            }
        }

        @Override
        public final boolean handleResponse(ApiRequest request, ApiResponse response, boolean supportsRetry) {
            // On the first 401, the token is dropped from AccountManager's cache and true asks for
            // a retry. A second 401 returns false.
            if (response.statusCode == 401) {
                if (!this.retried) {
                    this.retried = true;
                    AccountManager.get(AuthTokenProvider.this.context).invalidateAuthToken("com.google", this.accessToken);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void initialize(ApiRequest request) {
        AuthRequestHandler handler = new AuthRequestHandler();
        // One handler takes both roles so the failure side knows which token the request used.
        request.interceptor = handler;
        request.failureHandler = handler;
    }

}
