/*
 * Task run through the measurement host that asks its service for the current screen class; if the
 * task fails, the receiver is answered with a null result instead.
 */
package unnamed;

public final class ScreenTrackingCallback extends AppMeasurementHost.Task {
    public final ScreenClassReceiver callback;
    public final AppMeasurementHost screenTracker;

    public ScreenTrackingCallback(AppMeasurementHost host, ScreenClassReceiver receiver) {
        host.super(true);
        this.screenTracker = host;
        this.callback = receiver;
    }

    @Override
    public final void execute() {
        this.screenTracker.measurementService.getCurrentScreenClass(this.callback);
    }

    @Override
    public final void onError() {
        this.callback.sendResult(null);
    }
}
