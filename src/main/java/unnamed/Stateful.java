package unnamed;

/**
 * Reports whether something is enabled and exposes its current State.
 */
public interface Stateful {
    boolean isEnabled();

    State getState();
}
