package unnamed;

/**
 * Hands a new dispatch event for the owning service to its dispatcher.
 */
public final class DispatchRunnable3 implements Runnable {
    public final Service owner;

    public DispatchRunnable3(Service owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Service service = owner;
        // Each run creates a new event and dispatches it on the thread running this runnable.
        DispatchEvent event = new DispatchEvent(service);
        service.dispatcher.dispatch(event);
    }
}
