/*
 * Waits on a future, then runs the worker's work and passes the result to the callback; any
 * Throwable from either the wait or the work goes to setError instead.
 */
package unnamed;

public final class WorkerTask implements Runnable {

    public final ei2 worker;
    public final ResultFuture future;
    public final TaskCallback callback;

    public WorkerTask(ei2 worker,
               TaskCallback future,
               TaskCallback callback) {
        this.worker = worker;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TaskCallback taskCallback = this.callback;
        ei2 worker = this.worker;
        try {
            // Blocks until the future completes; if it fails, the work below is skipped entirely.
            this.future.get();
            px0 logger = px0.c();
            String tag = ei2.s;
            String.format("Starting work for %s", worker.d.c);
            logger.a();
            taskCallback.setResult(worker.q = worker.e.f());
        } catch (Throwable error) {
            taskCallback.setError(error);
        }

    }

}
