/*
 * Declares a binder interface for a billing service. Each call names the caller's package, and
 * most also name an item type. Item details, purchases, history and buy intents come back in
 * Bundles, while support checks and consumption return int codes. Every method can throw
 * RemoteException because, as an IInterface, a call may cross a process boundary.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {

     int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

     Bundle getSkuDetails(String packageName, String type, Bundle skuDetails) throws RemoteException;

     Bundle getSubscriptionDetails(String packageName, String type, Bundle skuDetails) throws RemoteException;

     Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) throws RemoteException;

     Bundle getBuyIntentWithOptions(String packageName, String sku, Bundle extras, Bundle options) throws RemoteException;

     Bundle getBuyIntentV2(int apiVersion, String packageName, String sku, String type, Bundle extras) throws RemoteException;

     /**
      * Takes a continuation token alongside the package and type, as do both purchase-history
      * methods.
      */
     Bundle getPurchases(String packageName, String type, String continuationToken) throws RemoteException;

     Bundle getPurchaseHistory(String packageName, String type, String continuationToken) throws RemoteException;

     Bundle getPurchaseHistoryWithOptions(String packageName, String type, String continuationToken, Bundle options) throws RemoteException;

     int consumePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extras) throws RemoteException;
}
