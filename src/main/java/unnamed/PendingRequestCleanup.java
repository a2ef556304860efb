/*
 * Task continuation that, once a request task finishes, removes that request's key pair from its
 * queue's pending set and passes the task through.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public final class PendingRequestCleanup implements TaskContinuation {
    public final Object owner;
    public final Object pair;

    /**
     * This constructor stores the list in owner and the billing object in pair.
     */
    public PendingRequestCleanup(com.android.billingclient.api.a billing, ArrayList arrayList) {
        this.owner = arrayList;
        this.pair = billing;
    }

    /**
     * then expects this form: owner is the RequestQueue and pair is the key to remove.
     */
    public PendingRequestCleanup(RequestQueue requestQueue, Pair pair) {
        this.owner = requestQueue;
        this.pair = pair;
    }

    @Override
    public final Object then(PlacesTask placesTask) {
        RequestQueue requestQueue = (RequestQueue) this.owner;
        Pair pair = (Pair) this.pair;
        // Locks the queue's monitor, so the removal is serialized with any other code that
        // synchronizes on the same queue.
        synchronized (requestQueue) {
            requestQueue.pendingRequests.remove(pair);
        }
        // Returns the incoming task unchanged, so the chain sees the original result.
        return placesTask;
    }
}
