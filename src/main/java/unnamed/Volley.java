package unnamed;

import android.content.Context;

import java.io.File;

/**
 * An utility class for creating a {@link RequestQueue} instances.
 */
public final class Volley {
    /**
     * Creates a request queue backed by a disk cache in the "volley" cache directory and starts it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context) {
        // A network-backed queue that caches on disk in the "volley" subfolder of the app cache
        // directory.
        BasicNetwork network = new BasicNetwork(new HurlStack());

        File cacheDir = new File(context.getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);

        // Stop any dispatchers that are still running.
        CacheDispatcher cacheDispatcher = queue.cacheDispatcher;
        // Existing dispatchers are stopped before new ones start, so no two threads serve the same
        // queues.
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        for (NetworkDispatcher dispatcher : queue.dispatchers) {
            if (dispatcher != null) {
                // The interrupt wakes a thread blocked waiting for work, so it sees quit.
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }

        // The cache dispatcher starts before the network threads.
        queue.cacheDispatcher = new CacheDispatcher(queue.cacheQueue, queue.networkQueue,
                queue.cache, queue.delivery);
        queue.cacheDispatcher.start();

        // Create network dispatchers (and corresponding threads) up to the pool size.
        for (int i = 0; i < queue.dispatchers.length; i++) {
            // One thread per slot, so the dispatchers array length sets the pool size.
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(queue.networkQueue, queue.network, queue.cache,
                    queue.delivery);
            queue.dispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }

        return queue;
    }
}
