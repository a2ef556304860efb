/*
 * Adds every dispatched event to the events LiveData2 and also records states in pendingStates: a
 * StateChange is pushed, and a Snapshot adds its state.
 */
package unnamed;

public final class ViewStateStore implements ViewStateEvents {
    public final LiveData2<Event> events = new LiveData2<>();
    public final PendingQueue<Event.StateChange> pendingStates;

    public ViewStateStore() {
        PendingQueue<Event.StateChange> pendingQueue = new PendingQueue<>();
        // pendingStates must be assigned before INITIAL is dispatched, because dispatch writes to
        // it.
        this.pendingStates = pendingQueue;
        dispatch(ViewStateEvents.INITIAL);
    }

    public final void dispatch(Event event) {
        LiveData2<Event> liveData2 = this.events;
        liveData2.add(event);
        if (event instanceof Event.StateChange) {
            this.pendingStates.push((Event.StateChange) event);
        } else if (event instanceof Event.Snapshot) {
            this.pendingStates.add(((Event.Snapshot) event).state);
        }
    }
}
