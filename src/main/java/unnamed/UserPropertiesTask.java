/*
 * A measurement-host task that asks the host's measurement service for user properties of an
 * origin and name, with the internal-property flag. It hands the callback through, so results
 * reach it from the service, and a cancelled task instead reports null to the same callback.
 */
package unnamed;

public final class UserPropertiesTask extends AppMeasurementHost.Task {
    public final String name;
    public final AppMeasurementHost owner;
    public final String origin;
    public final boolean includeInternal;
    public final MeasurementCallback callback;

    public UserPropertiesTask(AppMeasurementHost owner, String origin, String name, boolean includeInternal, MeasurementCallback callback) {
        // Task is an inner class of AppMeasurementHost, so owner is passed as its enclosing
        // instance.
        owner.super(true);
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.owner.measurementService.getUserProperties(this.origin, this.name, this.includeInternal, this.callback);
    }

    @Override
    public final void onCancelled() {
        // Cancellation still answers the callback, with null, so the caller is not left waiting.
        this.callback.onResult(null);
    }
}
