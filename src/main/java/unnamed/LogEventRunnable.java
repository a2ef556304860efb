/*
 * Task queued on the measurement host that logs one event through the host's service with the
 * stored name, origin and parameters, marked as internal and realtime.
 */
package unnamed;

import android.os.Bundle;

public final class LogEventRunnable extends AppMeasurementHost.EventTask {
    public final Bundle eventParams;
    public final boolean isInternal;
    public final boolean isRealtime;
    public final AppMeasurementHost measurement;
    public final Long eventTimestamp;
    public final String eventName;
    public final String eventOrigin;

    public LogEventRunnable(AppMeasurementHost appMeasurementHost, String eventName, String eventOrigin, Bundle bundle) {
        // EventTask is an inner class of AppMeasurementHost, so its constructor must be called on
        // that instance.
        appMeasurementHost.super(true);
        this.measurement = appMeasurementHost;
        // Always null from this constructor, so run always falls back to the task's own timestamp.
        this.eventTimestamp = null;
        this.eventName = eventName;
        this.eventOrigin = eventOrigin;
        this.eventParams = bundle;
        this.isInternal = true;
        this.isRealtime = true;
    }

    @Override
    public final void run() {
        Long eventTimestamp = this.eventTimestamp;
        // Without an explicit timestamp, the task's own timestamp is used
        long j = eventTimestamp == null ? timestamp : eventTimestamp.longValue();
        // Arguments go in the order name, origin, parameters, internal flag, realtime flag,
        // timestamp.
        this.measurement.service.logEvent(this.eventName, this.eventOrigin, this.eventParams, this.isInternal, this.isRealtime, j);
    }
}
