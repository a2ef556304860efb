/*
 * Makes named threads whose tasks are wrapped in PriorityRunnable, so each one runs at background
 * priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ActiveResourcesThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(new PriorityRunnable(r), "glide-active-resources");
    }
}
