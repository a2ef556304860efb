/*
 * Task queued on a MeasurementProxy that, when executed, reports a tagged value to the owner's
 * service through logHealthData.
 */
package unnamed;

public final class HealthDataLogTask extends MeasurementProxy.Task {
    public final MeasurementProxy owner;
    public final String tag;
    public final Object value;

    public HealthDataLogTask(MeasurementProxy measurementProxy, String str, Object obj) {
        // Qualified super call that binds this task to its enclosing MeasurementProxy instance.
        measurementProxy.super(false);
        this.owner = measurementProxy;
        this.tag = str;
        this.value = obj;
    }

    @Override
    public final void execute() {
        // The value is wrapped in an ObjectWrapper for the service call, and both remaining
        // wrapper arguments carry null.
        this.owner.service.logHealthData(5, this.tag, new ObjectWrapper<>(this.value), new ObjectWrapper<>(null), new ObjectWrapper<>(null));
    }
}
