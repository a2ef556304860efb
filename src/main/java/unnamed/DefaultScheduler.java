/*
 * Accepts callbacks and runs each one later on an executor. handle packs the request, response and
 * options together with this scheduler into a SchedulingTask. It returns as soon as the task is
 * handed to the executor, which then does the work on its own thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements CallbackHandler {
    /**
     * The logger is named after TransportRuntime, not after this class.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

    public final EventStore synchronizer;
    public final Backend backend;

    public final SchedulerProvider uploader;
    public final RuntimeProvider workInitializer;

    public final Executor executor;


    public DefaultScheduler(Executor executor, Backend backend, RuntimeProvider workInitializer,EventStore synchronizer,SchedulerProvider uploader) {
	this.executor = executor;
	this.backend = backend;
    this.workInitializer = workInitializer;
	this.synchronizer = synchronizer;
    this.uploader = uploader;
    }

    @Override
    public final void handle(RequestData it, ResponseData context, Options actions) {
        // The task receives this scheduler first, then context, actions and it, an order that
        // differs from handle's parameter order.
        Runnable task = new SchedulingTask(this, context, actions, it);
        executor.execute(task);
    }

}
