/*
 * Mutable configuration with a default timeout of 2500 milliseconds and a retry count that starts
 * at 0.
 */
package unnamed;

public final class TimeoutConfig
implements Configurable {
    public int timeoutMillis;
    public int retryCount;

    public TimeoutConfig() {
        this.timeoutMillis = 2500;
    }
}
