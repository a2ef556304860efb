/*
 * Forwards connection outcomes from the client callback to the owning ServiceClient's connection
 * listener.
 */
package unnamed;

public final class ResultCallbackAdapter extends ClientCallback {

    public final ServiceClient owner;

    public ResultCallbackAdapter(ServiceClient serviceClient, int i) {
        super(serviceClient, i, null);
        this.owner = serviceClient;
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult) {
        ServiceClient serviceClient = this.owner;
        // getClass() fails fast with NullPointerException if the owner is null. The listener is
        // told before handleConnectionFailure runs.
        serviceClient.getClass();
        serviceClient.connectionListener.onResult(connectionResult);
        serviceClient.handleConnectionFailure(connectionResult);
    }

    @Override
    public final boolean onReady() {
        // Readiness is reported as ConnectionResult.e and is always accepted.
        this.owner.connectionListener.onResult(ConnectionResult.e);
        return true;
    }
}
