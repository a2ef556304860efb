/*
 * Binder interface with one remote call that returns an auth-token bundle for an account, a token
 * type and an options bundle.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountService extends IInterface {
    Bundle getAuthTokenBundle(Account account, String authTokenType, Bundle options) throws RemoteException;
}
