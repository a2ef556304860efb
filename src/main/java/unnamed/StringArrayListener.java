/*
 * Binder interface whose one call passes a string array and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface StringArrayListener extends IInterface {
    void onStringsChanged(String[] states) throws RemoteException;

}
