/*
 * Contract to reset a counter and ask for its elapsed time, activity and expiry.
 */
package unnamed;

public interface CounterState {

    void reset();

    long elapsedTime();

    boolean isActive();

    boolean isExpired();
}
