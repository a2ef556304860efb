/*
 * Exposes a cancellation flag that callers can query and set through cancel.
 */
package unnamed;

public interface Cancellable {
    boolean isCanceled();

    void cancel();
}
