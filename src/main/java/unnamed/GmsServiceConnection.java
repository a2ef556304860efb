/*
 * Bridges a bound service connection to a GmsClient. On connect it stores a service broker for the
 * binder on the client under serviceBrokerLock and posts message 7 with serviceId to the client's
 * handler. On disconnect it clears the broker under the same lock and posts message 6. A null
 * binder is passed to GmsClient.handleNullBinder, and nothing is posted.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;

public final class GmsServiceConnection implements ServiceConnection {

    public GmsServiceConnection(GmsClient client, int id) {
        owner = client;
        serviceId = id;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        GmsClient client = owner;
        if (ibinder == null) {
            GmsClient.handleNullBinder(client);
            return;
        }
        synchronized (client.serviceBrokerLock) {
            GmsClient lockedClient = owner;
            IInterface iinterface =
                    ibinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            IGmsServiceBroker broker;
            // A binder in this process returns its own IGmsServiceBroker, which is used directly;
            // a remote binder yields null and is wrapped in a ServiceBrokerProxy.
            if (iinterface == null || !(iinterface instanceof IGmsServiceBroker))
                broker = new ServiceBrokerProxy(ibinder);
            else
                broker = (IGmsServiceBroker) iinterface;
            lockedClient.serviceBroker = broker;
        }
        GmsClient connectedClient = owner;
        int id = serviceId;
        ResultCallbackAdapter callback = new ResultCallbackAdapter(connectedClient, 0);
        Handler handler = connectedClient.handler;
        Message message = handler.obtainMessage(7, id, -1, callback);
        handler.sendMessage(message);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        GmsClient client = owner;
        synchronized (client.serviceBrokerLock) {
            client = owner;
            client.serviceBroker = null;
        }
        int id = serviceId;
        Handler handler = client.handler;
        Message message = handler.obtainMessage(6, id, 1);
        handler.sendMessage(message);
    }

    public final GmsClient owner;
    public final int serviceId;
}
