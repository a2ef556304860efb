/*
 * Reports a batch of dropped events to the event store's health metrics, making one call per map
 * entry, each with reason INVALID_PAYLOD. Runs as guarded work and returns null because it has no
 * result.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FailedEventsCallback implements SchedulerProvider.GuardedWork {

    public final EventStore database;
    public final Map errorCodes;

    public FailedEventsCallback(EventStore db, HashMap map) {
        this.database = db;
        this.errorCodes = map;
    }

    @Override
    public final Object execute() {
        EventStore store = this.database;
        for (Map.Entry entry : (Set<Map.Entry>) errorCodes.entrySet()) {
            // Each value is an Integer widened to long; a null value would throw
            // NullPointerException on unboxing.
            long error = ((Integer) entry.getValue()).intValue();
            DroppedEvent.Reason failureEvent = DroppedEvent.Reason.INVALID_PAYLOD;
            String grid = (String) entry.getKey();
            store.healthMetrics.recordDroppedEvent(error, failureEvent, grid);
        }
        return null;
    }
}
