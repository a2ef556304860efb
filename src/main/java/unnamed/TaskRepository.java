/*
 * Keeps one repository per settings name and runs config fetches on its executor. getInstance
 * creates or returns the instance for a name, getTaskAsync caches a fetch task and restarts it
 * after a failure, and fetchAsync runs a FetchCallable, then chains a RequestTracker continuation
 * on the same executor.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class TaskRepository {
    public final TaskSettings settings;
    public final ExecutorService executor;
    /**
     * Read and replaced only inside the synchronized getTaskAsync.
     */
    public CompletableTask cachedTask;
    public static final HashMap instances = new HashMap();
    public static final DirectExecutor defaultConfig;

    public static synchronized TaskRepository getInstance(ExecutorService executor, TaskSettings settings) {
        String namespace = settings.name;
        // An existing entry is returned unchanged, so a later call with another executor or other
        // settings of the same name gets the first instance.
        if (!instances.containsKey(namespace))
            instances.put(namespace, new TaskRepository(executor, settings));
        return (TaskRepository) instances.get(namespace);

    }

    public TaskRepository(ExecutorService executor, TaskSettings settings) {
        this.executor = executor;
        this.settings = settings;
        this.cachedTask = null;
    }

    public final synchronized PlacesTask<TaskRequest> getTaskAsync() {
        // && binds tighter than ||, so a new fetch starts only when there is no task or the task
        // finished unsuccessfully; a pending or successful task is reused.
        if (this.cachedTask == null || this.cachedTask.isComplete() && !this.cachedTask.isSuccessful()) {
            this.cachedTask = Tasks.call(this.executor, new ConfigFetchCallable(this.settings));
        }

        return this.cachedTask;

    }

    public final PlacesTask<TaskRequest> fetchAsync(TaskRequest request, boolean forceUpdate) {
        return Tasks.call(this.executor, new FetchCallable(this, request)).continueWith(this.executor, new RequestTracker(this, forceUpdate, request));
    }

    static {
        defaultConfig = DirectExecutor.INSTANCE;

    }
}
