/*
 * CommonCallbacksStub subclass that only holds the Marker given at construction, fixed from then
 * on.
 */
package unnamed;

public final class WrappedStateHolder extends CommonCallbacksStub {
    public final Marker state;

    public WrappedStateHolder(Marker state) {
        this.state = state;
    }
}
