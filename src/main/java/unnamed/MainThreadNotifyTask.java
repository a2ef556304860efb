/*
 * Runnable that reports a connection outcome to the callback registered under handler.key in the
 * owner's callbacks map. If no callback is registered, it does nothing. A failed result goes
 * straight to the callback; a successful one marks the handler signed in and requests the client's
 * remote service.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Api;

public final class MainThreadNotifyTask implements Runnable {
  public final ApiManagerHolder handler;
  
  public final ConnectionResult result;
  
  public MainThreadNotifyTask(ApiManagerHolder paramApiManagerHolder, ConnectionResult paramConnectionResult) {
    this.handler = paramApiManagerHolder;
    this.result = paramConnectionResult;
  }
  
  @Override
  public final void run() {
    ManagerCallback managerCallback = (ManagerCallback)this.handler.owner.callbacks.get(this.handler.key);
    if (managerCallback == null)
      return; 
    // Clients that require sign-in are served only when an accountAccessor exists, and use
    // requestId. Other clients request with no account and their connectionless scopes. A
    // SecurityException there is logged, the client is disconnected, and the callback receives
    // ConnectionResult(10).
    if (this.result.isSuccess()) {
      this.handler.signedIn = true;
      Api.Client e = this.handler.client;
      if (e.requiresSignIn()) {
        if (this.handler.signedIn) {
          AccountAccessor accountAccessor = this.handler.accountAccessor;
          if (accountAccessor != null)
            e.getRemoteService(accountAccessor, this.handler.requestId); 
        } 
      } else {
        try {
          e.getRemoteService(null, e.getScopesForConnectionlessNonSignIn());
        } catch (SecurityException securityException) {
          Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
          e.disconnect("Failed to get service from broker.");
          managerCallback.onResult(new ConnectionResult(10), null);
        } 
      } 
    } else {
      managerCallback.onResult(this.result, null);
    } 
  }
}
