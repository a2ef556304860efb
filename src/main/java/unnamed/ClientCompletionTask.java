/*
 * Background loader holding a set of API clients; its semaphore starts with no permits, so a
 * thread acquiring it blocks until onCompleted releases one permit per completion call.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Semaphore;

public final class ClientCompletionTask extends BackgroundLoader<Void> implements CompletionListener {
        public final Semaphore completionSignal = new Semaphore(0);
        public final Set<com.google.android.gms.common.api.c> clients;

        public ClientCompletionTask(Context ctx, Set<com.google.android.gms.common.api.c> clients) {
            super(ctx);
            this.clients = clients;
        }

        @Override public final void onCompleted() {
            completionSignal.release();
        }
    }
