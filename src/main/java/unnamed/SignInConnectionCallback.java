/*
 * Handles a finished sign-in for a client that is still in status 0. A fully successful result
 * resolves the account accessor from the response binder, saves the session fields on the client
 * and reports it connected. Failures either report the failing result or, when a resolve was
 * requested and no resolution exists, reset sign-in and report connected.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

public final class SignInConnectionCallback extends ConnectionTask {

    public final ConnectionClient client;
    public final SignInResolver resolver;

    public SignInConnectionCallback(ConnectionClient owner, ConnectionClient client, SignInResolver resolver) {
        super(owner);
        this.client = client;
        this.resolver = resolver;
    }

    @Override
    public final void onSignInSuccess() {
        ConnectionClient client = this.client;
        // Callbacks that arrive after the client has left status 0 are ignored.
        if(client.checkStatus(0)) {
            SignInResolver resolver = this.resolver;

            ConnectionResult result = resolver.result;

            if(result.isSuccess()) {
                ResolveAccountResponse response = resolver.response;
                // A successful sign-in must come with a response. The check runs before the
                // response is used.
                Checks.checkNotNull(response);
                ConnectionResult connectionResult = response.connectionResult;
                AccountAccessor accountAccessor;

                if(connectionResult.isSuccess()) {
                    client.resolved = true;
                    IBinder accountBinder = response.accountBinder;

                    // The usual Binder pattern applies: the local implementation is used when the
                    // binder is in-process, and a proxy wraps it otherwise.
                    if(accountBinder == null) {
                        accountAccessor = null;
                    } else {
                        int stubId = AccountAccessor.Stub.STUB_ID;
                        IInterface iInterface = accountBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");

                        if(iInterface instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor) iInterface;
                        } else {
                            accountAccessor = new AccountAccessorProxy(accountBinder);
                        }
                    }

                    Checks.checkNotNull(accountAccessor);
                    client.accountAccessor = accountAccessor;
                    // The response's session id and token are copied into the saved account fields
                    // before listeners are told of the connection.
                    client.savedAccountName = response.sessionId;
                    client.savedAccountType = response.sessionToken;
                    client.notifyConnected();
                    return;
                }

                String message = String.valueOf(connectionResult);
                Exception e = new Exception();
                // The sign-in itself succeeded, but the account resolve did not. This is logged as
                // a should-not-happen case with a stack trace, then reported as a failure.
                Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: " + message, e);
                client.notifyFailure(connectionResult);
            } else if(client.resolveRequested && !result.hasResolution()) {
                client.resetSignIn();
                client.notifyConnected();
            } else {
                client.notifyFailure(result);
            }
        }
    }

}
