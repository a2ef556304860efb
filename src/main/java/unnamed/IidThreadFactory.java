/*
 * Thread factory with one shared instance that names every thread it creates
 * "firebase-iid-executor".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class IidThreadFactory
implements ThreadFactory {
    public static final IidThreadFactory instance = new IidThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        int config = IidExecutorConfig.DEFAULT;
        // Each new thread takes its priority and daemon status from the calling thread, and
        // several threads may carry the same name.
        return new Thread(runnable, "firebase-iid-executor");
    }
}
