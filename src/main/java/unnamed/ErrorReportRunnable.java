/*
 * When run, builds a ConnectionResult with code 4 and hands it to the owning task's listener,
 * which must be a ResultDispatcher or the cast fails.
 */
package unnamed;

public final class ErrorReportRunnable implements Runnable {
    public final ConnectionTask owner;

    public ErrorReportRunnable(ConnectionTask connectionTask) {
        this.owner = connectionTask;
    }

    @Override
    public final void run() {
        ResultListener listener = this.owner.listener;
        ConnectionResult connectionResult = new ConnectionResult(4);
        ((ResultDispatcher) listener).deliver(connectionResult);
    }
}
