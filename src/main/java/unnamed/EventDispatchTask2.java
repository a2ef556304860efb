/*
 * Runnable that sends a payload through its owner's measurement service. When no service is bound,
 * it only logs that the data is being discarded. The discardPending flag decides whether the
 * listener event goes along with the payload or is replaced by null.
 */
package unnamed;

public final class EventDispatchTask2 implements Runnable {
    public final SessionWindow owner;
    public final boolean discardPending;
    public final AppEvent3 listener;
    public final EventPayload payload;

    public EventDispatchTask2(SessionWindow owner, boolean discardPending, AppEvent3 listener, EventPayload payload) {
        this.owner = owner;
        this.discardPending = discardPending;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        SessionWindow it = this.owner;
        MeasurementService service = it.service;
        if (service == null) {
            it.getLogger().error.log("Discarding data. Failed to send event to service");
        } else {
            boolean discardPending = this.discardPending;
            AppEvent3 event;
            if (discardPending) {
                event = null;
            } else {
                event = this.listener;
            }

            // dispatch and onEventSent run only when a service exists, never on the logged-discard
            // path.
            it.dispatch(service, event, this.payload);
            it.onEventSent();
        }
    }
}
