/*
 * A Listener that receives one Event per onEvent call.
 */
package unnamed;

public interface EventListener extends Listener {

    void onEvent(Event event);
}
