/*
 * Interface that adds nothing to ExecutorService, so executors can be typed by this name alone.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ManagedExecutorService extends ExecutorService {
}
