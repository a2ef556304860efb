/*
 * A state task whose execute step builds a ConnectionResult with code 16 and a null second
 * argument, and passes it to the report callback given at construction.
 */
package unnamed;

import com.google.errorprone.annotations.concurrent.GuardedBy;

public final class ApiConnectTask extends StateTask {
    public final BaseServiceClient.ConnectionReportCallback callback;

    public ApiConnectTask(ConnectionClient connectionClient, BaseServiceClient.ConnectionReportCallback callback) {
        super(connectionClient);
        this.callback = callback;
    }

    @Override
    @GuardedBy("lock")
    public final void execute() {
        ConnectionResult connectionResult = new ConnectionResult(16, null);
        this.callback.onReport(connectionResult);
    }
}
