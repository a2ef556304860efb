/*
 * Drains the client's queue, sending each request as a Message to the remote service until the
 * state is no longer 2 or the queue is empty, in which case onQueueEmpty is called first. Polling,
 * recording the request in pending and scheduling its 30-second timeout happen under the client's
 * lock, while building and sending the message happen outside it. The primary messenger is
 * preferred and the legacy one is the fallback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessengerQueueRunner implements Runnable {
    public final MessengerIpcClient client;

    public MessengerQueueRunner(MessengerIpcClient messengerIpcClient) {
        this.client = messengerIpcClient;
    }

    @Override
    public final void run() {
        while (true) {
            IpcRequest ipcRequest;
            synchronized (this.client) {
                if (this.client.state != 2) {
                    return;
                }
                if (this.client.queue.isEmpty()) {
                    this.client.onQueueEmpty();
                    return;
                }
                ipcRequest = (IpcRequest) this.client.queue.poll();
                // Registering in pending and scheduling the timeout before sending means the
                // request is tracked even if the send throws.
                this.client.pending.put(ipcRequest.id, ipcRequest);
                this.client.owner.executor.schedule(new TimeoutTask(this.client, ipcRequest), 30L, TimeUnit.SECONDS);
            }
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                int length = String.valueOf(ipcRequest).length();
                new StringBuilder(length + 8);
            }
            Context context = this.client.owner.context;
            Messenger messenger = this.client.messenger;
            Message message = Message.obtain();
            message.what = ipcRequest.what;
            message.arg1 = ipcRequest.id;
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            ipcRequest.isOneWay();
            bundle.putBoolean("oneWay", false);
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", ipcRequest.data);
            message.setData(bundle);
            try {
                MessengerTarget target = this.client.target;
                Messenger primary = target.messenger;
                if (primary != null) {
                    primary.send(message);
                    continue;
                }
                LegacyMessenger legacy = target.legacy;
                if (legacy == null) {
                    // This is not a RemoteException, so it escapes the catch and ends run with the
                    // request still in pending.
                    throw new IllegalStateException("Both messengers are null");
                }
                Messenger fallback = legacy.messenger;
                fallback.getClass();
                fallback.send(message);
            } catch (RemoteException e) {
                // After a failed send is reported with error code 2, the loop rechecks the state
                // before taking another request.
                this.client.onError(2, e.getMessage());
            }
        }
    }
}
