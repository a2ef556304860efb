/*
 * Deferred step that processes a stored session request at its captured timestamp, clears the
 * manager's pendingTask, then prepares, refreshes and reschedules the manager's window with a new
 * TaskRunnable.
 */
package unnamed;

public final class DelayedSessionTask implements Runnable {
    public final SessionManager owner;
    public final SessionRequest request;
    public final long timestamp;

    public DelayedSessionTask(SessionManager sessionManager, SessionRequest sessionRequest, long timestamp) {
        this.owner = sessionManager;
        this.request = sessionRequest;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SessionRequest sessionRequest = this.request;
        long time = this.timestamp;
        SessionManager sessionManager = this.owner;
        sessionManager.processRequest(sessionRequest, false, time);
        // Cleared only after processRequest returns; if it throws, pendingTask stays set and the
        // window is not touched.
        sessionManager.pendingTask = null;
        SessionWindow sessionWindow = sessionManager.getWindow();
        sessionWindow.prepare();
        sessionWindow.refresh();
        sessionWindow.schedule(new TaskRunnable(sessionWindow, null));
    }
}
