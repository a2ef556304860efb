/*
 * Runnable that fails a request if it is still pending in its MessengerIpcClient when run; a
 * request already answered or removed is left alone.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.iid.zzam;

public final class TimeoutTask implements Runnable {
    public final MessengerIpcClient client;
    public final IpcRequest request;

    public TimeoutTask(MessengerIpcClient messengerIpcClient, IpcRequest ipcRequest) {
        this.client = messengerIpcClient;
        this.request = ipcRequest;
    }

    @Override
    public final void run() {
        MessengerIpcClient messengerIpcClient = this.client;
        int requestId = this.request.requestId;
        // Lookup, removal and failure run under the client's monitor, forming one step against
        // other code that locks the same client.
        synchronized (messengerIpcClient) {
            IpcRequest pending = messengerIpcClient.pendingRequests.get(requestId);
            if (pending != null) {
                // A capacity of 31 fits the 20-character prefix plus up to 11 characters of an int
                // such as -2147483648.
                Log.w("MessengerIpcClient", new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                messengerIpcClient.pendingRequests.remove(requestId);
                pending.fail(new zzam(3, "Timed out waiting for response"));
                messengerIpcClient.onRequestRemoved();
            }
        }
    }
}
