/*
 * Runnable that passes one event to the handler stored as the key of a map entry; the key must be
 * an EventHandler and the event a ListenerEvent, or run throws ClassCastException.
 */
package unnamed;

import java.util.Map;

public final class ListenerNotifyTask implements Runnable {
    public final Object entry;
    public final Object event;
    public ListenerNotifyTask(Map.Entry entry, ListenerEvent event) { this.entry = entry; this.event = event; }
    @Override
    public final void run() { ((EventHandler)((Map.Entry) entry).getKey()).onEvent((ListenerEvent) event); }
}
